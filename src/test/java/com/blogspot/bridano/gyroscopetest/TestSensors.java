/*
 * Registers shadow sensors on the application's SensorManager and returns that manager, so tests
 * can look the sensors up and push events to them.
 */
package com.blogspot.bridano.gyroscopetest;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/** Gives the device under test the sensors of the given types. */
public final class TestSensors {
    public static SensorManager add(int... types) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Sensors pile up across calls within a test, and passing no types adds none.
        for (int type : types) {
            shadowOf(manager).addSensor(ShadowSensor.newInstance(type));
        }
        return manager;
    }
}
