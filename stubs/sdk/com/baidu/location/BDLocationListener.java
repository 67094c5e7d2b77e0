package com.baidu.location;

/** Stand-in for the Baidu location SDK's BDLocationListener: receives the fixes of a {@link LocationClient}. */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    /** Wi-Fi hotspot notice; the stand-in never sends one. */
    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
