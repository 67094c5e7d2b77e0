package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's MapStatusUpdateFactory. */
public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /** Moves to the given status; parts the builder left unset stay as they are. */
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        if (status == null) {
            return null;
        }
        return new MapStatusUpdate(status.target, status.zoom);
    }

    /** Moves the centre to {@code latLng}, keeping the zoom. */
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new MapStatusUpdate(latLng, Float.NaN);
    }
}
