package com.baidu.mapapi.search.route;

/** Stand-in for the Baidu search SDK's MassTransitRouteResult (cross-city transport routes). The stand-in never sends one. */
public class MassTransitRouteResult {

    private MassTransitRouteResult() {
    }
}
