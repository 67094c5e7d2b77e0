package com.taltevo.icb.data;

/**
 * The point around which cars are searched.
 */
public class SearchParkingRequest {

    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
