package com.taltevo.icb.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one walking route on a map: a start marker, a terminal marker, a line through all the
 * route's points and a note marker at the entrance of every step after the first.
 * Subclasses choose the icons and the line colour.
 */
public class WalkingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private static final int DEFAULT_LINE_COLOR = 0xAA3385FF;
    private static final int LINE_WIDTH = 10;

    private final BaiduMap baiduMap;
    private final List<Overlay> overlays = new ArrayList<>();
    private WalkingRouteLine routeLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** The route drawn by the next addToMap(). */
    public void setData(WalkingRouteLine line) {
        this.routeLine = line;
    }

    /** Replaces what this overlay drew before with the current route. Does nothing without a route. */
    public void addToMap() {
        removeFromMap();
        if (routeLine == null) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        List<LatLng> stepEntrances = new ArrayList<>();
        List<WalkingRouteLine.WalkingStep> steps = routeLine.getAllStep();
        for (int i = 0; i < steps.size(); i++) {
            List<LatLng> wayPoints = steps.get(i).getWayPoints();
            if (wayPoints.isEmpty()) {
                continue;
            }
            if (i > 0) {
                stepEntrances.add(wayPoints.get(0));
            }
            for (LatLng point : wayPoints) {
                // Consecutive steps share their joint; it is drawn once.
                if (points.isEmpty() || !samePlace(points.get(points.size() - 1), point)) {
                    points.add(point);
                }
            }
        }
        if (routeLine.getStarting() != null) {
            overlays.add(baiduMap.addOverlay(new MarkerOptions()
                    .position(routeLine.getStarting().getLocation())
                    .icon(iconOr(getStartMarker(), android.R.drawable.ic_menu_mylocation))));
        }
        if (routeLine.getTerminal() != null) {
            overlays.add(baiduMap.addOverlay(new MarkerOptions()
                    .position(routeLine.getTerminal().getLocation())
                    .icon(iconOr(getTerminalMarker(), android.R.drawable.ic_menu_myplaces))));
        }
        if (points.size() >= 2) {
            overlays.add(baiduMap.addOverlay(new PolylineOptions()
                    .points(points)
                    .color(getLineColor())
                    .width(LINE_WIDTH)));
        }
        for (LatLng entrance : stepEntrances) {
            overlays.add(baiduMap.addOverlay(new MarkerOptions()
                    .position(entrance)
                    .icon(iconOr(getNoteMarker(), android.R.drawable.ic_menu_directions))));
        }
    }

    /** Removes everything this overlay drew; other overlays on the map stay. */
    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /** Centres the map on the middle of what this overlay drew, keeping the zoom. */
    public void zoomToSpan() {
        double minLat = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE;
        double maxLng = -Double.MAX_VALUE;
        List<LatLng> all = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                all.add(((Marker) overlay).getPosition());
            } else if (overlay instanceof Polyline) {
                all.addAll(((Polyline) overlay).getPoints());
            }
        }
        if (all.isEmpty()) {
            return;
        }
        for (LatLng point : all) {
            minLat = Math.min(minLat, point.latitude);
            maxLat = Math.max(maxLat, point.latitude);
            minLng = Math.min(minLng, point.longitude);
            maxLng = Math.max(maxLng, point.longitude);
        }
        LatLng middle = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(middle));
    }

    /** Icon of the route start; null means a default icon. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** Icon of the route end; null means a default icon. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /** Icon of the step entrances between start and end; null means a default icon. */
    public BitmapDescriptor getNoteMarker() {
        return null;
    }

    /** ARGB colour of the route line. */
    public int getLineColor() {
        return DEFAULT_LINE_COLOR;
    }

    /** Marker taps are not handled here; returns false. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    private static BitmapDescriptor iconOr(BitmapDescriptor icon, int defaultResId) {
        return icon != null ? icon : BitmapDescriptorFactory.fromResource(defaultResId);
    }

    private static boolean samePlace(LatLng a, LatLng b) {
        return a.latitude == b.latitude && a.longitude == b.longitude;
    }
}
