package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

/**
 * Stand-in for the Baidu search SDK's GeoCoder. reverseGeoCode answers later on the main
 * looper, with an address made from the coordinates ("30.27410,120.15510附近"). The listener is
 * read when the answer is delivered, so it may be set after the request.
 */
public class GeoCoder {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for the address at the option's location. Returns false, and sends nothing, after
     * destroy().
     *
     * @throws IllegalArgumentException if the option or its location is missing
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            throw new IllegalArgumentException("option or its location can not be null");
        }
        if (destroyed) {
            return false;
        }
        final LatLng location = option.location;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                String address = String.format(Locale.US, "%.5f,%.5f附近", location.latitude, location.longitude);
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, address));
            }
        });
        return true;
    }

    /** Stops this GeoCoder: answers not yet delivered are dropped. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
