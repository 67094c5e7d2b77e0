package com.baidu.mapapi.search.geocode;

/** Stand-in for the Baidu search SDK's GeoCodeResult (address to position). The stand-in never sends one. */
public class GeoCodeResult {

    private GeoCodeResult() {
    }
}
