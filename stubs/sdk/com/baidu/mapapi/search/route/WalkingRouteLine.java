package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu search SDK's WalkingRouteLine: one walking route, made of steps. */
public class WalkingRouteLine {

    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;
    private final int duration;
    private final List<WalkingStep> steps;

    WalkingRouteLine(RouteNode starting, RouteNode terminal, int distance, int duration, List<WalkingStep> steps) {
        this.starting = starting;
        this.terminal = terminal;
        this.distance = distance;
        this.duration = duration;
        this.steps = new ArrayList<>(steps);
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    /** Length in whole metres. */
    public int getDistance() {
        return distance;
    }

    /** Walking time in seconds. */
    public int getDuration() {
        return duration;
    }

    /** The steps in walking order. */
    public List<WalkingStep> getAllStep() {
        return steps;
    }

    /** One stretch of a walking route. */
    public static class WalkingStep {

        private final List<LatLng> wayPoints;

        WalkingStep(List<LatLng> wayPoints) {
            this.wayPoints = new ArrayList<>(wayPoints);
        }

        /** The points of this step in walking order, entrance first. */
        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
