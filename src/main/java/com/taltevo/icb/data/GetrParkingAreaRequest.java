package com.taltevo.icb.data;

/**
 * The request for the parking areas where the token's user may return a car.
 */
public class GetrParkingAreaRequest {

    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
