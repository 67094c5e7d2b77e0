package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu search SDK's WalkingRouteResult: the walking routes found, best first. */
public class WalkingRouteResult extends SearchResult {

    private final List<WalkingRouteLine> routeLines;

    WalkingRouteResult(ERRORNO error, List<WalkingRouteLine> routeLines) {
        super(error);
        this.routeLines = new ArrayList<>(routeLines);
    }

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}
