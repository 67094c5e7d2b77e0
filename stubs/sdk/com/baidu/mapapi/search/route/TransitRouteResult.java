package com.baidu.mapapi.search.route;

/** Stand-in for the Baidu search SDK's TransitRouteResult (public-transport routes). The stand-in never sends one. */
public class TransitRouteResult {

    private TransitRouteResult() {
    }
}
