package com.baidu.mapapi.search.route;

/** Stand-in for the Baidu search SDK's DrivingRouteResult (driving routes). The stand-in never sends one. */
public class DrivingRouteResult {

    private DrivingRouteResult() {
    }
}
