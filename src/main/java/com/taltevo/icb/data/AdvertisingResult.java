package com.taltevo.icb.data;

/**
 * An advertisement: its picture and where it is shown (1 the map screen, 3 the login screen).
 */
public class AdvertisingResult {

    private int adLocation;
    private String adPic;

    public int getAdLocation() {
        return adLocation;
    }

    public String getAdPic() {
        return adPic;
    }
}
