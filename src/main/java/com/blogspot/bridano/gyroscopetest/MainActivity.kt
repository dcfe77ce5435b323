package com.blogspot.bridano.gyroscopetest

import android.content.ActivityNotFoundException
import android.content.Context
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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.CrashReporter
import app.consent.ConsentManager
import app.consent.ConsentStatusListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import sensors.SensorDetailsDialog

class MainActivity : AppCompatActivity(), ConsentStatusListener {
    private var runSimulationButton: Button? = null
    private var adChoicesItem: MenuItem? = null
    private var consentRequired: Boolean = true

    // Advertisement interstitial
    private lateinit var interstitial: InterstitialAd
    private var interstitialShown: Boolean = false

    // TextViews reporting device info
    private lateinit var mDeviceModel: TextView
    private lateinit var mGyroscopeState: TextView
    private lateinit var mMagnetometerState: TextView
    private lateinit var mAccelerometerState: TextView
    private lateinit var mGyroscopeStateDetails: TextView
    private lateinit var mMagnetometerStateDetails: TextView
    private lateinit var mAccelerometerStateDetails: TextView
    private lateinit var mVrCompatibleState: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Grab references to TextViews whose content may need updating
        mDeviceModel = findViewById(R.id.devicemodel_state_textview)
        mGyroscopeState = findViewById(R.id.gyroscope_state_textview)
        mMagnetometerState = findViewById(R.id.magnetometer_state_textview)
        mAccelerometerState = findViewById(R.id.accelerometer_state_textview)

        mGyroscopeStateDetails = findViewById(R.id.gyroscope_state_textview_details)
        mMagnetometerStateDetails = findViewById(R.id.magnetometer_state_textview_details)
        mAccelerometerStateDetails = findViewById(R.id.accelerometer_state_textview_details)

        mVrCompatibleState = findViewById(R.id.vrcompatible_state_textview)

        // Bind simulation button
        runSimulationButton = findViewById(R.id.button_run_simulation)
        // The listener starts the panorama screen; the menu's run-simulation action reuses it
        // through performClick, so both paths stay identical.
        runSimulationButton!!.setOnClickListener {
            val runSimulation = Intent(this, PanoramaActivity::class.java)
            startActivity(runSimulation)
        }

        // Fill out device's model and manufacturer details
        mDeviceModel.text = deviceModelName

        // Initialize sensors
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

        // Each sensor row is only marked green and given a details link when the device reports
        // that sensor; otherwise the layout defaults stay and the details view stays hidden.
        if (accelerometerSensor != null) {
            mAccelerometerState.text = getString(R.string.generic_yes)
            mAccelerometerState.setTextColor(ContextCompat.getColor(this, R.color.customGreen))
            mAccelerometerStateDetails.visibility = View.VISIBLE
            mAccelerometerStateDetails.setOnClickListener {
                showSensorDialog(
                    accelerometerSensor,
                    getString(R.string.sensor_type_acceleromter)
                )
            }
        }
        if (magnetometerSensor != null) {
            mMagnetometerState.text = getString(R.string.generic_yes)
            mMagnetometerState.setTextColor(ContextCompat.getColor(this, R.color.customGreen))
            mMagnetometerStateDetails.visibility = View.VISIBLE
            mMagnetometerStateDetails.setOnClickListener {
                showSensorDialog(
                    magnetometerSensor,
                    getString(R.string.sensor_type_magnetometer)
                )
            }
        }
        // This sensor is the most important of all. Require it for VR compatibility
        if (gyroscopeSensor != null) {
            mGyroscopeState.text = getString(R.string.generic_yes)
            mGyroscopeState.setTextColor(ContextCompat.getColor(this, R.color.customGreen))
            mGyroscopeStateDetails.visibility = View.VISIBLE
            mGyroscopeStateDetails.setOnClickListener {
                showSensorDialog(
                    gyroscopeSensor,
                    getString(R.string.sensor_type_gyroscope)
                )
            }
            // If magnetometer is available, report App is full VR compatible
            if (magnetometerSensor != null) {
                mVrCompatibleState.text = getString(R.string.generic_yes)
                mVrCompatibleState.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.customGreen
                    )
                )

            } else {
                mVrCompatibleState.text = getString(R.string.vr_support_partial)
                mVrCompatibleState.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.customYellow
                    )
                )
            }
        }
        // Ads are set up last, after every view reference above has been bound.
        setUpAds()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        adChoicesItem = menu.findItem(R.id.action_adchoices)
        adChoicesItem!!.isVisible = consentRequired
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {

            R.id.action_adchoices -> {
                // Show ConsentForm
                ConsentManager.getInstance().showPrivacyOptionsForm(this)
                true
            }
            R.id.action_run_simulation -> {
                // Relies on onCreate having assigned the button before any menu item can be
                // selected.
                runSimulationButton!!.performClick(); true
            }
            R.id.action_privacy_policy -> {
                // Open web-browser application to show the Privacy Policy
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://apps.example/privacy_policy")
                )
                // Starting the intent throws when no app can handle the link; a toast is shown
                // instead and the menu event is still reported as handled.
                try {
                    startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    // just in case there's no web-browser installed in the system
                    Toast.makeText(
                        this,
                        "No web-browser app found. Install one?",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    /*
    * MAIN ACTIVITY HELPERS
    */


    /** Capitalize word first letter */
    private fun String?.capitalize(): String {
        // A null or empty receiver yields an empty string rather than throwing, so Build values
        // that are blank still produce a displayable label.
        if (this == null || this.isEmpty()) return ""
        val first = this[0]
        // Only the first character is changed; an already upper-case first letter returns the same
        // string unchanged.
        return if (Character.isUpperCase(first)) this else Character.toUpperCase(first).toString() + this.substring(1)
    }


    /** Opens a Sensor dialog window with the requested sensor details */
    private fun showSensorDialog(sensor: Sensor?, title: String) {
        val dialog = SensorDetailsDialog.newInstance(
            sensor, title,
            object : SensorDetailsDialog.Listener {
                // Each sensor dialog dismissal is the point where an interstitial may appear.
                override fun onDismiss() {
                    showInterstitialAd()
                }
            }
        )
        dialog.show(supportFragmentManager, "SensorDetailsDialog")
    }

    /**
     * Helper to load interstitial advertisement
     */
    private fun loadInterstitialAd() {
        interstitial.loadAd(AdRequest.Builder().build())
    }


    /**
     * Helper to present interstitial advertisement whenever it's loaded
     */
    private fun showInterstitialAd() {
        // The interstitial is shown at most once per activity instance, and only if loading has
        // finished; dismissing further sensor dialogs after that shows nothing.
        if (interstitial.isLoaded && !interstitialShown) {
            // The flag is set before show() so a second dismissal arriving while the ad opens
            // cannot trigger another show.
            interstitialShown = true
            interstitial.show()
        }
    }

    /** Retrieves an appropriate device model/manufacturer to present */
    private val deviceModelName: String
        get() {

            // Get manufacturer/model pair from system
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL

            // When the model string already includes the manufacturer (for example a model that
            // begins with the brand), only the model is shown so the brand is not repeated;
            // otherwise the manufacturer is prefixed with a space between.
            return if (model.contains(manufacturer)) {
                model.capitalize()
            } else {
                manufacturer.capitalize() + " " + model
            }
        }


    /** Initializes MainActivity' advertisement configuration */
    private fun setUpAds() {
        // Initialize adBanner for MainActivity layout
        val adBanner = findViewById<AdView>(R.id.adView)

        val adRequest = AdRequest.Builder().build()

        // Load adBanner advertisement
        adBanner.loadAd(adRequest)

        // Initialize interstitial for once Sensor Details dialog dismiss
        interstitial = InterstitialAd(this).apply {
            adUnitId = resources.getString(R.string.interstitial_ad_unit_id)
        }

        // Load interstitial advertisement
        loadInterstitialAd()
    }


    /*
    * APP MAIN CONSENT LOGIC
    */

    override fun onStatusChanged(required: Boolean) {
        // Only when consent is not required is the AdChoices item hidden; otherwise it stays.
        consentRequired = required
        if (!required) {
            // The menu may not be inflated yet when consent resolves, leaving adChoicesItem null;
            // the failure is logged instead of crashing, and the menu hides the item once built.
            try {
                // Hide the AdChoices menu option
                adChoicesItem!!.isVisible = false
            } catch (nullException: NullPointerException) {
                CrashReporter.report(IllegalStateException("MainActivity caught NullPointerException on onStatusChanged().", nullException))
            }
        }
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Consent is requested after onCreate has finished, so the views and ads set up there
        // already exist; the menu's AdChoices item shows the form on request.
        ConsentManager.getInstance().attach(this, adChoicesItem, this)
    }
}
