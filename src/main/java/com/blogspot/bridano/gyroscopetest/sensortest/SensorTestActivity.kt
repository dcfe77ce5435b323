/*
 * A subclass's constructor arguments become a sensor screen. onCreate sets the layout, the gauge,
 * the sensor and the info dialog, and onStart and onStop register and unregister this activity as
 * the sensor listener. onSensorChanged throttles each event, then reduces it to its vector length
 * for the gauge, the graph, or both. The two throttles keep separate timestamps, so one event can
 * feed either output, both, or neither.
 */
package com.blogspot.bridano.gyroscopetest.sensortest

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.blogspot.bridano.gyroscopetest.R
import com.ekn.gruzer.gaugelibrary.ArcGauge
import com.ekn.gruzer.gaugelibrary.Range
import com.jjoe64.graphview.GraphView
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.LineGraphSeries
import kotlin.math.roundToLong
import kotlin.math.sqrt

/**
 * A sensor's test screen: an info dialog, a gauge of the reading's magnitude (at most every 50 ms)
 * and a graph of its last 20 magnitudes (at most every 500 ms), while the screen is visible.
 * Each screen gives its sensor, views, menu, texts and the gauge's full scale.
 */
abstract class SensorTestActivity(
    private val sensorType: Int,
    private val layoutId: Int,
    private val graphId: Int,
    private val gaugeId: Int,
    private val menuId: Int,
    private val titleId: Int,
    private val messageId: Int,
    private val fullScale: Double
) : AppCompatActivity(), SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null

    private var graphView: GraphView? = null
    private var gauge: ArcGauge? = null

    /**
     * These hold the wall-clock milliseconds of the last gauge update and the last graph update.
     * Zero lets the first event pass both throttles.
     */
    private var lastFastSampleTime = 0L
    private var lastSlowSampleTime = 0L

    private val maxHistorySize = 20
    /**
     * The history starts as maxHistorySize zeros, so the first drawn graph already has 21 points,
     * 20 of them zero.
     */
    private val history = MutableList(maxHistorySize) { 0.0 }

    private fun initViews() {
        graphView = findViewById(graphId)
        gauge = findViewById(gaugeId)

        graphView?.setTitle(getString(titleId))

        // One range spans 0 to fullScale and also serves as the gauge's bounds, for example 0 to
        // 40 on the accelerometer screen.
        val range = Range().apply {
            color = Color.parseColor("#ce0000")
            from = 0.0
            to = fullScale
        }

        gauge?.addRange(range)
        gauge?.minValue = range.from
        gauge?.maxValue = range.to
        gauge?.value = 0.0
    }

    private fun showInfoDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(getString(R.string.action_show_info))
        alertDialogBuilder.setMessage(getString(messageId))
        // dismissDialog matches the click listener's (dialog, which) signature, so a method
        // reference can serve as the listener.
        alertDialogBuilder.setPositiveButton("Ok", this::dismissDialog)
        alertDialogBuilder.show()
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Keeps two decimals: 9.8067 becomes 980.67, rounds to 981 and divides back to 9.81.
     */
    private fun roundValue(value: Double) = (value.times(100)).roundToLong().div(100.0)

    private fun updateGraph(it: Double) {
        // Trims before adding, so the graph holds maxHistorySize + 1 = 21 points.
        while (history.size > maxHistorySize) {
            history.removeAt(0)
        }
        history.add(it)

        // X is the index in history, so the newest point sits at x = 20 after each update. The
        // list becomes an Array because LineGraphSeries takes one.
        val dataPoints = history.mapIndexed { index, d ->
            DataPoint(index.toDouble(), d)
        }.let { points -> Array(points.size, points::get) }

        graphView?.removeAllSeries()
        graphView?.addSeries(LineGraphSeries(dataPoints))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()

        return true
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        initViews()

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = sensorManager?.getDefaultSensor(sensorType)

        showInfoDialog()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(menuId, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_show_info) {
            showInfoDialog()
        }

        if (id == R.id.action_show_device_details) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val now = System.currentTimeMillis()
        // The test is strictly greater than 50 ms. With the last gauge update at 1000, an event at
        // 1050 is skipped and one at 1051 passes; the graph works the same way with 500.
        val isMaxData = lastFastSampleTime + 50 < now
        val isMinData = lastSlowSampleTime + 500 < now

        if (!isMaxData && !isMinData) return

        if (isMaxData) {
            lastFastSampleTime = now
        }
        if (isMinData) {
            lastSlowSampleTime = now
        }

        // The first three values are combined into their Euclidean length, so sign and axis drop
        // out: (0, 9.81, 0) and (-9.81, 0, 0) both give 9.81.
        val (x, y, z) = event.values
        val data = sqrt(x * x + y * y + z * z).toDouble()

        if (isMaxData) {
            gauge?.value = roundValue(data)
        }
        if (isMinData) {
            updateGraph(data)
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is registered only between onStart and onStop, so readings stop while the
        // screen is not visible.
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    override fun onStop() {
        super.onStop()
        sensorManager?.unregisterListener(this)
    }
}
