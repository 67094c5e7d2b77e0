package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation: one position fix in bd09ll coordinates with
 * its accuracy radius. Only {@link LocationClient} creates fixes.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;

    BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }
}
