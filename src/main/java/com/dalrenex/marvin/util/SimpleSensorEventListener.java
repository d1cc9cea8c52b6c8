/*
 * Implements both SensorEventListener callbacks as no-ops, so a subclass can override just the one
 * it needs.
 */
package com.dalrenex.marvin.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class SimpleSensorEventListener implements SensorEventListener {

    @Override
    public void onSensorChanged(SensorEvent event) { }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }
}
