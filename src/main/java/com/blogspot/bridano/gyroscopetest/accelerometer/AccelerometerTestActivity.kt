package com.blogspot.bridano.gyroscopetest.accelerometer

import android.hardware.Sensor
import com.blogspot.bridano.gyroscopetest.R
import com.blogspot.bridano.gyroscopetest.sensortest.SensorTestActivity

/**
 * The accelerometer's test screen: the acceleration in m/s², gravity included, up to 40 m/s² on
 * the gauge.
 */
class AccelerometerTestActivity : SensorTestActivity(
    Sensor.TYPE_ACCELEROMETER,
    R.layout.activity_accelerometer,
    R.id.graphAccelerometer,
    R.id.gaugeAccelerometer,
    R.menu.menu_accelerometer,
    R.string.accelerometer_title,
    R.string.dialog_accelerometer_message,
    40.0 // m/s²
)
