package com.taltevo.icb.data;

/**
 * The server's settings: the service line, the deposit, the insurance price and the minimal price.
 */
public class SystemSettingResult {

    private String consumerHotline;
    private double deposit;
    private double insurance;
    private double minimalPrice;

    public String getConsumerHotline() {
        return consumerHotline;
    }

    public double getDeposit() {
        return deposit;
    }

    public double getInsurance() {
        return insurance;
    }

    public double getMinimalPrice() {
        return minimalPrice;
    }
}
