package com.baidu.mapapi.search.route;

/** Stand-in for the Baidu search SDK's IndoorRouteResult (indoor routes). The stand-in never sends one. */
public class IndoorRouteResult {

    private IndoorRouteResult() {
    }
}
