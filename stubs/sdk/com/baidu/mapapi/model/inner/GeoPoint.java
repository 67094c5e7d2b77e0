package com.baidu.mapapi.model.inner;

/** Stand-in for the Baidu map SDK's internal GeoPoint: a coordinate pair (latitude, longitude) in degrees. */
public class GeoPoint {

    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
