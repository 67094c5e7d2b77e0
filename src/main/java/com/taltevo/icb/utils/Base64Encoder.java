package com.taltevo.icb.utils;

import android.util.Base64;

/**
 * Turns bytes, such as a compressed photo, into Base64 text for the server.
 */
public class Base64Encoder {

    /** The bytes as Base64 text, in the same form as {@link Util#bitmaptoString}. */
    public String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
