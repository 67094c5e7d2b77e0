package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's ItemizedOverlay: a group of items (markers) handled
 * together. The items are put on the map of the given MapView, if there is one. The default
 * marker is not used: every item brings its own icon.
 */
public class ItemizedOverlay {

    private final MapView mapView;
    private final List<OverlayOptions> items = new ArrayList<>();
    private final List<Overlay> shown = new ArrayList<>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.mapView = mapView;
    }

    public void addItem(OverlayOptions item) {
        if (item == null) {
            return;
        }
        items.add(item);
        if (mapView != null) {
            shown.add(mapView.getMap().addOverlay(item));
        }
    }

    /** The number of items; not a member of the SDK, the stand-in's observation point for tests. */
    public int size() {
        return items.size();
    }

    /** Removes every item, from this group and from the map. */
    public void removeAll() {
        for (Overlay overlay : shown) {
            overlay.remove();
        }
        shown.clear();
        items.clear();
    }
}
