package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient. start() reports a fix to the registered
 * listeners on the main looper right away, then again every scanSpan ms (if above 0) until
 * stop(). The position is read at each fix from the JVM system property {@code icb.location}
 * ("lat,lng", default "30.274100,120.155100"); the accuracy radius is 30 m.
 */
public class LocationClient {

    /** System property holding the simulated position as "lat,lng". */
    private static final String LOCATION_PROPERTY = "icb.location";
    private static final String DEFAULT_LOCATION = "30.274100,120.155100";
    private static final float RADIUS = 30f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /** The context is not needed: the position comes from the icb.location system property. */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static BDLocation currentLocation() {
        String value = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        double[] latLng = parse(value);
        if (latLng == null) {
            Log.w("LocationClient", "bad " + LOCATION_PROPERTY + " value, using the default: " + value);
            latLng = parse(DEFAULT_LOCATION);
        }
        return new BDLocation(latLng[0], latLng[1], RADIUS);
    }

    private static double[] parse(String value) {
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
