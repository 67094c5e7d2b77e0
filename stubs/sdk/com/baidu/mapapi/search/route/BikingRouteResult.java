package com.baidu.mapapi.search.route;

/** Stand-in for the Baidu search SDK's BikingRouteResult (cycling routes). The stand-in never sends one. */
public class BikingRouteResult {

    private BikingRouteResult() {
    }
}
