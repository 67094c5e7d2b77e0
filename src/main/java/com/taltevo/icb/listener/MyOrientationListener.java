/*
 * Registers itself for the orientation sensor between start and stop, and passes each heading
 * change larger than one degree to the single OnOrientationListener that was set.
 */
package com.taltevo.icb.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the compass heading of the phone, in degrees clockwise from north, while started.
 */
public class MyOrientationListener implements SensorEventListener {

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }

    private SensorManager sensorManager;
    private OnOrientationListener onOrientationListener;
    /**
     * Starts at 0 and follows every reading, reported or not, so the threshold compares
     * consecutive readings: 0.5 after 0 is dropped, 2.0 after 0.5 is passed on, and 1 after 359
     * passes too.
     */
    private float lastX;

    public MyOrientationListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    public void start() {
        // On a phone without this sensor nothing is registered, and the listener is never called.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[SensorManager.DATA_X];
        // Small turns are ignored so that the marker does not shake.
        if (Math.abs(x - lastX) > 1.0 && onOrientationListener != null) {
            onOrientationListener.onOrientationChanged(x);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
