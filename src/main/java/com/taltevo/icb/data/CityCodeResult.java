package com.taltevo.icb.data;

/**
 * The answer of Baidu's reverse geocoder for a point: its address and city code.
 */
public class CityCodeResult {

    private int status;
    private Result result;

    public static class Result {
        private String formatted_address;
        private int cityCode;
    }
}
