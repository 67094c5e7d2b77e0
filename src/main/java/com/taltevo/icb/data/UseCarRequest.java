package com.taltevo.icb.data;

/**
 * The request that books a car for the token's user, with or without the insurance.
 */
public class UseCarRequest {

    private String token;
    private String carId;
    private boolean insurance;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setInsurance(boolean insurance) {
        this.insurance = insurance;
    }
}
