package com.baidu.platform.comapi.walknavi.f.a;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;

/**
 * Stand-in for the Baidu walk-navigation SDK's guidance icon table (obfuscated name c): the
 * pair of icons (up, down) drawn for a kind of manoeuvre. The stand-in uses the framework's
 * arrow drawables for every kind.
 */
public class c {

    private c() {
    }

    /** {up icon, down icon} resource ids for {@code kind}. */
    public static int[] a(RouteGuideKind kind) {
        return new int[]{android.R.drawable.arrow_up_float, android.R.drawable.arrow_down_float};
    }
}
