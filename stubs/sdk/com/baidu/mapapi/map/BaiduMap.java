package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap: the state of one {@link MapView}. It keeps the
 * overlays added to it, the map status (centre and zoom) and the location-layer settings.
 * Moving the map (setMapStatus, animateMapStatus) changes the status at once and then reports
 * start, change and finish to the OnMapStatusChangeListener on the main looper.
 *
 * <p>Observation points for tests, not part of the SDK's API: {@link #getOverlays()} and
 * {@link #clickMarker(Marker)}.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    /** Where a new map starts: central Beijing at zoom 12. */
    private static final MapStatus INITIAL_STATUS = new MapStatus(new LatLng(39.915, 116.404), 12f);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = INITIAL_STATUS;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private final List<OnMarkerClickListener> onMarkerClickListeners = new ArrayList<>();
    private OnMapStatusChangeListener onMapStatusChangeListener;

    BaiduMap() {
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /** Turns the location layer on or off. */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    /** Sets how the location layer is shown. The name is spelled as in the SDK. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    /** Adds a marker-tap listener; as in the SDK since 3.4.0, the ones set before stay. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !onMarkerClickListeners.contains(listener)) {
            onMarkerClickListeners.add(listener);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.onMapStatusChangeListener = listener;
    }

    /** The current centre and zoom. */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Moves the map; a null update is ignored. */
    public void setMapStatus(MapStatusUpdate update) {
        moveTo(update);
    }

    /** Moves the map like {@link #setMapStatus}; there is no animation to watch. */
    public void animateMapStatus(MapStatusUpdate update) {
        moveTo(update);
    }

    /**
     * Creates the overlay described by {@code options} (a {@link Marker} for MarkerOptions, a
     * {@link Polyline} for PolylineOptions), puts it on the map and returns it.
     *
     * @throws IllegalArgumentException if a required part (marker position or icon, polyline
     *                                  points) is missing
     */
    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("options can not be null");
        }
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay from the map. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    /** Observation point for tests (not SDK API): a copy of the overlays now on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /**
     * Observation point for tests (not SDK API): a tap on {@code marker}. Calls each
     * OnMarkerClickListener at once, in the order they were set, and returns true if one handled
     * it; returns false without calling them when the marker is not on this map.
     */
    public boolean clickMarker(Marker marker) {
        if (!overlays.contains(marker)) {
            return false;
        }
        boolean handled = false;
        for (OnMarkerClickListener listener : new ArrayList<>(onMarkerClickListeners)) {
            handled |= listener.onMarkerClick(marker);
        }
        return handled;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    private void moveTo(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        final MapStatus before = mapStatus;
        final MapStatus after = update.applyTo(before);
        mapStatus = after;
        // The move starts at once; its end is reported once the caller's code has run.
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChangeStart(before);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = onMapStatusChangeListener;
                if (listener == null) {
                    return;
                }
                listener.onMapStatusChange(after);
                listener.onMapStatusChangeFinish(after);
            }
        });
    }

    public interface OnMarkerClickListener {
        /** Returns true if the tap was handled. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
