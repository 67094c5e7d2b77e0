package com.taltevo.icb.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers: the current time as milliseconds or as a file-name stamp, and a date text read as
 * milliseconds.
 */
public class TimeUtils {

    /** The current time in milliseconds since 1970. */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /** The current time as yyyyMMddHHmmss, e.g. 20240131093005, for naming photo files. */
    public static String getCurrentTimeInString() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** The time in milliseconds of a date written in the given pattern, e.g. "yyyy-MM-dd HH:mm". */
    public static long stringToLong(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.US).parse(time).getTime();
    }
}
