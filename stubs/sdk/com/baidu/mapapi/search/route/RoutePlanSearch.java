package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Arrays;
import java.util.Collections;

/**
 * Stand-in for the Baidu search SDK's RoutePlanSearch. walkingSearch answers later on the main
 * looper with one route: the straight line from start to end, as a single step. Its distance is
 * the great-circle (haversine) distance in whole metres and its duration that distance walked at
 * 1.2 m/s, in whole seconds. Ends farther apart than {@link #MAX_WALKING_DISTANCE_M} have no
 * walking route: the answer is RESULT_NOT_FOUND with no route lines. The listener is read when
 * the answer is delivered.
 */
public class RoutePlanSearch {

    private static final double EARTH_RADIUS_M = 6371000.0;
    private static final double WALKING_SPEED_M_PER_S = 1.2;
    /** The longest walk planned, in metres. */
    static final double MAX_WALKING_DISTANCE_M = 100000.0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Plans a walking route. Returns false, and sends nothing, after destroy().
     *
     * @throws IllegalArgumentException if the option, its start or its end is missing
     */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (option == null || option.from == null || option.to == null
                || option.from.location == null || option.to.location == null) {
            throw new IllegalArgumentException("option, its start and its end can not be null");
        }
        if (destroyed) {
            return false;
        }
        final LatLng start = option.from.location;
        final LatLng end = option.to.location;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                listener.onGetWalkingRouteResult(straightRoute(start, end));
            }
        });
        return true;
    }

    /** Stops this search: answers not yet delivered are dropped. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static WalkingRouteResult straightRoute(LatLng start, LatLng end) {
        double metres = haversineMetres(start, end);
        if (metres > MAX_WALKING_DISTANCE_M) {
            return new WalkingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, Collections.<WalkingRouteLine>emptyList());
        }
        int distance = (int) Math.round(metres);
        int duration = (int) Math.round(distance / WALKING_SPEED_M_PER_S);
        WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep(Arrays.asList(start, end));
        WalkingRouteLine line = new WalkingRouteLine(RouteNode.location(start), RouteNode.location(end),
                distance, duration, Collections.singletonList(step));
        return new WalkingRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(line));
    }

    private static double haversineMetres(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
