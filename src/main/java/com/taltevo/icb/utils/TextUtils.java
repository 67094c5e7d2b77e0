package com.taltevo.icb.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Text helpers: empty checks, the display form of a mobile number, and the MD5 of a sign.
 */
public class TextUtils {

    /** True for null, "", blank text and the text "null". */
    public static boolean isNullorEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    /** An 11-digit mobile number with its middle four digits hidden, e.g. 138****5678. */
    public static String toFormatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** The lower-case hex MD5 of the UTF-8 text. */
    public static String MD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
