package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's OverlayOptions: the description of an overlay to add with {@link BaiduMap#addOverlay}. */
public abstract class OverlayOptions {

    OverlayOptions() {
    }

    /** Creates the overlay; throws IllegalArgumentException when a required part is missing. */
    abstract Overlay createOverlay();
}
