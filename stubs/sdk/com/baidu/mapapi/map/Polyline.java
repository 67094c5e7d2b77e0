package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu map SDK's Polyline: a line through two or more points, made from {@link PolylineOptions}. */
public final class Polyline extends Overlay {

    private final List<LatLng> points;
    private final int color;
    private final int width;

    Polyline(List<LatLng> points, int color, int width) {
        this.points = new ArrayList<>(points);
        this.color = color;
        this.width = width;
    }

    /** A copy of the points, in order. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}
