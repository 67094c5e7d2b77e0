package com.baidu.platform.comapi.wnplatform.c;

import android.util.Log;

/** Stand-in for the Baidu walk-navigation SDK's debug log helper (obfuscated name a). */
public class a {

    private a() {
    }

    /** Writes {@code msg} to the debug log under {@code tag}. */
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
