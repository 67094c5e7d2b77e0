package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's Marker: an icon at a position, made from {@link MarkerOptions}. */
public final class Marker extends Overlay {

    private final LatLng position;
    private BitmapDescriptor icon;
    private final String title;

    Marker(LatLng position, BitmapDescriptor icon, String title) {
        this.position = position;
        this.icon = icon;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** The title given with {@link MarkerOptions#title}, or null. */
    public String getTitle() {
        return title;
    }
}
