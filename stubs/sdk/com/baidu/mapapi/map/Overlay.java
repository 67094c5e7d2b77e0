package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's Overlay: something drawn on a {@link BaiduMap}, created by {@link BaiduMap#addOverlay}. */
public abstract class Overlay {

    BaiduMap map;

    Overlay() {
    }

    /** Takes this overlay off its map. Does nothing if it is no longer on it. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
