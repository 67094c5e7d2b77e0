package com.taltevo.icb.data;

/**
 * The running cost of a trip in progress: the cost so far, the time driven as text, the kilometres
 * driven, and where the car is now.
 */
public class CalculateResult {

    private double cost;
    private String minutesString;
    private double mileage;
    private double latitude;
    private double longitude;

    public double getCost() {
        return cost;
    }

    public String getMinutesString() {
        return minutesString;
    }

    public double getMileage() {
        return mileage;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
