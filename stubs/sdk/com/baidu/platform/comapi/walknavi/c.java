package com.baidu.platform.comapi.walknavi;

import com.baidu.mapapi.map.MapView;

/**
 * Stand-in for the Baidu walk-navigation SDK's engine singleton (obfuscated name c).
 * Only the map holder is provided: {@code a().t().a()} is the map view that navigation overlays
 * draw on. The stand-in never opens a navigation screen, so that map view is null.
 */
public class c {

    private static final c INSTANCE = new c();

    private final NaviMap naviMap = new NaviMap();

    private c() {
    }

    public static c a() {
        return INSTANCE;
    }

    /** The holder of the navigation map. */
    public NaviMap t() {
        return naviMap;
    }

    /** Holds the map view of the navigation screen. */
    public static class NaviMap {

        private MapView mapView;

        NaviMap() {
        }

        /** The navigation map view, or null while no navigation screen is showing. */
        public MapView a() {
            return mapView;
        }
    }
}
