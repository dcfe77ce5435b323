/*
 * Shows the start screen, which reports which motion and field sensors the device has and opens
 * the matching test screens. onCreate looks up the default accelerometer, magnetometer and
 * gyroscope once. It marks each sensor it finds with a green "yes" and wires each card to start a
 * test activity or to show details for the sensor it captured. Test clicks and the closing of
 * detail dialogs end in showAd. showAd depends on the ad manager that onCreateOptionsMenu creates,
 * so ads can only appear after the menu has been built. The menu also links the privacy options
 * item to the consent manager, opens the privacy policy page and sends the gyroscope test item to
 * the button handler.
 */
package com.blogspot.bridano.gyroscopetest.main

import ads.AdRefreshManager
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.consent.ConsentManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blogspot.bridano.gyroscopetest.R
import com.blogspot.bridano.gyroscopetest.accelerometer.AccelerometerTestActivity
import com.blogspot.bridano.gyroscopetest.gyroscope.GyroscopeTestActivity
import com.blogspot.bridano.gyroscopetest.magnetometer.MagnetometerTestActivity
import com.google.android.gms.ads.AdView
import sensors.SensorDetailsDialog

/**
 * Main activity class.
 * - Sensor cards: gyroscope, magnetometer, accelerometer
 * - Privacy options and privacy policy in the menu
 * - Banner ad handled by the ad manager
 */
class MainActivity : AppCompatActivity() {

    private lateinit var deviceModelText: TextView
    private lateinit var gyroscopeStateText: TextView
    private lateinit var magnetometerStateText: TextView
    private lateinit var accelerometerStateText: TextView
    private lateinit var gyroscopeDetailsButton: Button
    private lateinit var magnetometerDetailsText: TextView
    private lateinit var accelerometerDetailsText: TextView
    private var gyroscopeTestButton: Button? = null
    private var magnetometerTestButton: Button? = null
    private var accelerometerTestButton: Button? = null
    private lateinit var vrCompatibleStateText: TextView

    // Ad manager
    private var adManager: AdRefreshManager? = null

    /**
     * Shows an ad through the ad manager, if it has been created.
     */
    private fun showAd() {
        // adManager stays null until onCreateOptionsMenu creates it, so calls made before the menu
        // exists show nothing.
        adManager?.show(this)
    }

    /**
     * Helper to capitalize the first letter of a string.
     */
    private fun capitalizeFirst(value: String?): String {
        // Null and empty input both return an empty string; otherwise only the first character is
        // changed, so "acme" becomes "Acme".
        if (value.isNullOrEmpty()) return ""
        val first = value[0]
        return if (first.isUpperCase()) value
        else first.uppercaseChar() + value.substring(1)
    }

    /**
     * Gets the device name/model in a formatted way.
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // This avoids repeating the maker when the model name already starts with it: manufacturer
        // "acme" with model "X1" gives "Acme X1", and with model "acme X1" it also gives "Acme
        // X1". The check is case-sensitive.
        return if (model.startsWith(manufacturer)) {
            capitalizeFirst(model)
        } else {
            capitalizeFirst(manufacturer) + " " + model
        }
    }

    // --- Click handlers ---

    private fun onGyroscopeTestClick(
        activity: MainActivity,
        view: View
    ) {
        // Each test handler starts the matching test screen and then asks the ad manager to show
        // an ad.
        val intent = Intent(activity, GyroscopeTestActivity::class.java)
        activity.startActivity(intent)
        activity.showAd()
    }

    private fun onGyroscopeDetailsClick(
        activity: MainActivity,
        gyroscope: Sensor?,
        view: View
    ) {
        // The localized type name is passed on, so both the details dialog and the not-available
        // message can name the sensor.
        val name = activity.getString(R.string.sensor_type_gyroscope)
        activity.showSensorDetails(gyroscope, name)
    }

    private fun onAccelerometerTestClick(
        activity: MainActivity,
        view: View
    ) {
        val intent = Intent(activity, AccelerometerTestActivity::class.java)
        activity.startActivity(intent)
        activity.showAd()
    }

    private fun onAccelerometerDetailsClick(
        activity: MainActivity,
        accelerometer: Sensor?,
        view: View
    ) {
        val name = activity.getString(R.string.sensor_type_accelerometer)
        activity.showSensorDetails(accelerometer, name)
    }

    private fun onMagnetometerTestClick(
        activity: MainActivity,
        view: View
    ) {
        val intent = Intent(activity, MagnetometerTestActivity::class.java)
        activity.startActivity(intent)
        activity.showAd()
    }

    private fun onMagnetometerDetailsClick(
        activity: MainActivity,
        magnetometer: Sensor?,
        view: View
    ) {
        val name = activity.getString(R.string.sensor_type_magnetometer)
        activity.showSensorDetails(magnetometer, name)
    }

    /**
     * Shows a dialog if the sensor is not available,
     * or opens SensorDetailsDialog if the sensor exists.
     */
    private fun showSensorDetails(sensor: Sensor?, name: String) {
        // A null sensor means getDefaultSensor found none in onCreate. The handler receives the
        // value captured at that time, not the result of a new lookup.
        if (sensor == null) {
            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setMessage(getString(R.string.sensor_not_available, name))
            alertDialogBuilder.setPositiveButton("Ok", this::onNoSensorOk)
            // Both ways of closing the dialog lead to showAd: the Ok button, and cancelling it
            // with back or a tap outside.
            alertDialogBuilder.setOnCancelListener(this::onNoSensorCancel)
            alertDialogBuilder.show()
        } else {
            val dialog = SensorDetailsDialog.newInstance(
                sensor,
                name,
                object : SensorDetailsDialog.Listener {
                    // The ad request waits until the details dialog reports that it was dismissed.
                    override fun onDismiss() {
                        showAd()
                    }
                }
            )
            dialog.show(supportFragmentManager, "SensorDetailsDialog")
        }
    }

    private fun onNoSensorOk(di: DialogInterface, id: Int) {
        // Ok dismisses the dialog itself and then shows an ad; the cancel path needs no dismiss
        // because the dialog is already closing.
        di.dismiss()
        showAd()
    }

    private fun onNoSensorCancel(di: DialogInterface) {
        showAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Bind sensor views
        deviceModelText = findViewById(R.id.devicemodel_state_textview)
        gyroscopeStateText = findViewById(R.id.gyroscope_state_textview)
        magnetometerStateText = findViewById(R.id.magnetometer_state_textview)
        accelerometerStateText = findViewById(R.id.accelerometer_state_textview)
        gyroscopeDetailsButton = findViewById(R.id.gyroscope_state_textview_details)
        magnetometerDetailsText = findViewById(R.id.magnetometer_state_textview_details)
        accelerometerDetailsText = findViewById(R.id.accelerometer_state_textview_details)
        gyroscopeTestButton = findViewById(R.id.gyroscopeTestButton)
        magnetometerTestButton = findViewById(R.id.magnetometerTestButton)
        accelerometerTestButton = findViewById(R.id.accelerometerTestButton)
        vrCompatibleStateText = findViewById(R.id.vrcompatible_state_textview)

        // Interface setup
        deviceModelText.text = getDeviceName()

        // Each lookup returns null when the device has no sensor of that type. The results are
        // captured by the click listeners and the status checks below.
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magnetometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val gyroscope: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

        // Gyroscope
        gyroscopeTestButton?.setOnClickListener { view -> onGyroscopeTestClick(this, view) }

        gyroscopeDetailsButton.setOnClickListener { view ->
            onGyroscopeDetailsClick(
                this,
                gyroscope,
                view
            )
        }

        // Only a sensor that is present changes its status text; for a missing one, the text the
        // layout gives is left as it is.
        if (gyroscope != null) {
            gyroscopeStateText.text = getString(R.string.yes)
            gyroscopeStateText.setTextColor(ContextCompat.getColor(this, R.color.green))

            // VR support is judged only when a gyroscope exists: a "yes" in green if a
            // magnetometer is also present, otherwise a "maybe" in red. With no gyroscope this row
            // is not touched.
            vrCompatibleStateText.text = if (magnetometer != null) {
                getString(R.string.yes)
            } else {
                getString(R.string.maybe)
            }
            val colorId = if (magnetometer != null) R.color.green else R.color.red
            vrCompatibleStateText.setTextColor(ContextCompat.getColor(this, colorId))
        }

        // Accelerometer
        accelerometerTestButton?.setOnClickListener { view ->
            onAccelerometerTestClick(
                this,
                view
            )
        }

        accelerometerDetailsText.setOnClickListener { view ->
            onAccelerometerDetailsClick(
                this,
                accelerometer,
                view
            )
        }

        if (accelerometer != null) {
            accelerometerStateText.text = getString(R.string.yes)
            accelerometerStateText.setTextColor(ContextCompat.getColor(this, R.color.green))
        }

        // Magnetometer
        magnetometerTestButton?.setOnClickListener { view ->
            onMagnetometerTestClick(
                this,
                view
            )
        }

        magnetometerDetailsText.setOnClickListener { view ->
            onMagnetometerDetailsClick(
                this,
                magnetometer,
                view
            )
        }

        if (magnetometer != null) {
            magnetometerStateText.text = getString(R.string.yes)
            magnetometerStateText.setTextColor(ContextCompat.getColor(this, R.color.green))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The ad manager is built here rather than in onCreate, from the banner view in the
        // layout, a unit id from resources and a refresh interval of 45000 ms. Each call to this
        // method creates a new manager and overwrites the field.
        menuInflater.inflate(R.menu.menu_main, menu)

        // Attach the privacy options menu item to the consent manager
        ConsentManager.getInstance().attach(this, menu.findItem(R.id.menu_privacy_options), null)

        // Ad manager with the ad view and the ad unit id
        adManager = AdRefreshManager(
            findViewById<AdView>(R.id.adView),
            resources.getString(R.string.AdUnitID),
            45000L // 45 seconds
        )

        // Returning true makes the menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_privacy_options -> {
                // Returning true marks the item as handled, so the superclass is not asked.
                ConsentManager.getInstance().showPrivacyOptionsForm(this)
                true
            }

            R.id.menu_privacy_policy -> {
                // Privacy policy page
                val url = "https://apps.example/privacy_policy"
                // ACTION_VIEW lets any app that can handle the link open it. When no app can,
                // startActivity throws ActivityNotFoundException, which is caught and shown as a
                // short toast instead of crashing.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(this, "No web-browser app found. Install one?", Toast.LENGTH_SHORT)
                        .show()
                }
                true
            }

            R.id.menu_gyroscope_test -> {
                // Reuses the gyroscope button's click handling, so the menu item starts the
                // gyroscope test and requests an ad just like a tap. Nothing happens if the button
                // was not found in the layout.
                gyroscopeTestButton?.performClick()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
