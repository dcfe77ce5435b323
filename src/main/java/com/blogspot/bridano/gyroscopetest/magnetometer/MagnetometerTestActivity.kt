/*
 * Shows how strong the magnetic field around the device is, using the default magnetic field
 * sensor, while the screen is visible. onCreate builds the gauge and graph and looks up the
 * sensor. onStart registers this activity as the listener and onStop removes it, so readings
 * arrive only between those calls. Each reading is reduced to one magnitude and then throttled: at
 * most every 50 ms it goes to the gauge, and at most every 500 ms it is added to the history that
 * the graph redraws.
 */
package com.blogspot.bridano.gyroscopetest.magnetometer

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

class MagnetometerTestActivity : AppCompatActivity(), SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null

    private var graphView: GraphView? = null
    private var gauge: ArcGauge? = null

    /**
     * Both timestamps start at 0, so the first sensor event passes both throttles and updates the
     * gauge and the graph together.
     */
    private var lastFastSampleTime = 0L
    private var lastSlowSampleTime = 0L

    private val maxHistorySize = 20
    /**
     * The list is filled with zeros first, so the graph starts as a flat line at 0 rather than
     * growing from a single point.
     */
    private val history = MutableList(maxHistorySize) { 0.0 }

    private fun initViews() {
        graphView = findViewById(R.id.graphMagnetometer)
        gauge = findViewById(R.id.gaugeMagnetometer)

        graphView?.setTitle(getString(R.string.magnetometer_title))

        // This one red range also sets the gauge limits below, so readings above 1500 fall outside
        // the drawn scale.
        val range = Range().apply {
            color = Color.parseColor("#ce0000")
            from = 0.0 // uT
            to = 1500.0 // uT
        }

        gauge?.addRange(range)
        gauge?.minValue = range.from
        gauge?.maxValue = range.to
        gauge?.value = 0.0
    }

    private fun showInfoDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(getString(R.string.action_show_info))
        alertDialogBuilder.setMessage(getString(R.string.dialog_magnetometer_message))
        alertDialogBuilder.setPositiveButton("Ok", this::dismissDialog)
        alertDialogBuilder.show()
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Rounds to two decimals by scaling up, rounding to a whole number and scaling back; for
     * example 47.456 becomes 4745.6, then 4746, then 47.46.
     */
    private fun roundValue(value: Double) = (value.times(100)).roundToLong().div(100.0)

    private fun updateGauge(it: Double) {
        gauge?.value = roundValue(it)
    }

    private fun updateGraph(it: Double) {
        // Old values are removed from the front and the new value is added at the end, so a lower
        // index means an older point.
        while (history.size > maxHistorySize) {
            history.removeAt(0)
        }
        history.add(it)

        // X values are list positions, not times, and each update replaces the whole series
        // instead of appending to it.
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
        setContentView(R.layout.activity_magnetometer)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        initViews()

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        if (sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        }

        showInfoDialog()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_magnetometer, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_show_info) {
            showInfoDialog()
        }

        if (id == R.id.action_show_device_details) {
            // Choosing the device-details item closes this activity and returns to the screen that
            // started it.
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // fast samples update the gauge, slow samples update the graph
        val isMaxData =
            lastFastSampleTime + 50 < System.currentTimeMillis()
        val isMinData =
            lastSlowSampleTime + 500 < System.currentTimeMillis()

        // An event is dropped if it comes within 50 ms of the last gauge update and within 500 ms
        // of the last graph update.
        if (!isMaxData && !isMinData) return

        if (isMaxData) {
            lastFastSampleTime = System.currentTimeMillis()
        }
        if (isMinData) {
            lastSlowSampleTime = System.currentTimeMillis()
        }

        // Values are in microtesla along the device's x, y and z axes; only the first three array
        // entries are unpacked.
        val (x, y, z) = event.values

        // calculate the overall magnitude of the magnetometer data
        val data = sqrt(x * x + y * y + z * z).toDouble()

        // For example, x=30, y=40, z=0 gives sqrt(900+1600), which is 50.0 µT.
        if (isMaxData) {
            updateGauge(data)
        }
        if (isMinData) {
            updateGraph(data)
        }
    }

    override fun onStart() {
        super.onStart()
        sensorManager?.registerListener(
            this,
            sensor,
            SensorManager.SENSOR_DELAY_GAME
        )
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the registration in onStart, so no events arrive while the activity is
        // stopped.
        sensorManager?.unregisterListener(this)
    }
}
