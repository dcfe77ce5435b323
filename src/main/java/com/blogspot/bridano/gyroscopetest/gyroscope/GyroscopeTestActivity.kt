package com.blogspot.bridano.gyroscopetest.gyroscope

import android.hardware.Sensor
import com.blogspot.bridano.gyroscopetest.R
import com.blogspot.bridano.gyroscopetest.sensortest.SensorTestActivity

/**
 * The gyroscope's test screen: the rotation rate in rad/s, up to 10 rad/s on the gauge.
 */
class GyroscopeTestActivity : SensorTestActivity(
    Sensor.TYPE_GYROSCOPE,
    R.layout.activity_gyroscope,
    R.id.graphGyroscope,
    R.id.gaugeGyroscope,
    R.menu.menu_gyroscope,
    R.string.gyroscope_title,
    R.string.dialog_gyroscope_message,
    10.0 // rad/s
)
