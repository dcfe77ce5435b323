/*
 * Exercises the root package's MainActivity through several paths: the sensor rows and VR verdict,
 * the two ways into PanoramaActivity, interstitials after the sensor details dialog, and the ad
 * choices item tied to consent. Sensors are added through TestSensors before each start. start()
 * idles the main looper so work posted during startup has run before any assertion.
 */
package com.blogspot.bridano.gyroscopetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The older main screen of the root package. */
@RunWith(RobolectricTestRunner.class)
public class OlderMainActivityTest {
    private static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Checks the VR row's text and its color, resolving the color from the resource the same way
     * the app does.
     */
    private static void assertVr(MainActivity activity, int text, int color) {
        TextView vr = activity.findViewById(R.id.vrcompatible_state_textview);
        assertEquals(activity.getString(text), vr.getText().toString());
        assertEquals(ContextCompat.getColor(activity, color), vr.getCurrentTextColor());
    }

    /**
     * Counts shown AlertDialogs titled "Advertisement" as interstitials, over the whole test.
     */
    private static long adsShown() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof AlertDialog && "Advertisement".equals(shadowOf((AlertDialog) dialog).getTitle().toString()))
                .count();
    }

    @Test
    public void rowsAndVrStateForAGyroscopeWithAndWithoutAMagnetometer() {
        TestSensors.add(Sensor.TYPE_GYROSCOPE);
        MainActivity partial = start();
        assertEquals(partial.getString(R.string.generic_yes), ((TextView) partial.findViewById(R.id.gyroscope_state_textview)).getText().toString());
        assertVr(partial, R.string.vr_support_partial, R.color.customYellow);

        // Sensors added to the same manager accumulate, so the second start sees both the
        // gyroscope and the magnetometer.
        TestSensors.add(Sensor.TYPE_MAGNETIC_FIELD);
        assertVr(start(), R.string.generic_yes, R.color.customGreen);
    }

    @Test
    public void runSimulationButtonAndMenuItemStartThePanorama() {
        MainActivity activity = start();

        activity.findViewById(R.id.button_run_simulation).performClick();
        assertEquals(PanoramaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this assertion checks the menu
        // item's own start.
        shadowOf(activity).clickMenuItem(R.id.action_run_simulation);
        assertEquals(PanoramaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sensorDetailsClosedTwiceShowTheInterstitialOnce() {
        TestSensors.add(Sensor.TYPE_ACCELEROMETER);
        MainActivity activity = start();

        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.accelerometer_state_textview_details).performClick();
            // Idling after the click shows the details dialog, and idling after the dismiss lets
            // the close reach the activity before the next round. The two closes must yield one
            // ad.
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().dismiss();
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, adsShown());
    }

    @Test
    public void adChoicesOpensTheConsentForm() {
        MainActivity activity = start();
        // Drops dialogs from startup, so the latest dialog is the form the menu item opens.
        ShadowAlertDialog.reset();

        shadowOf(activity).clickMenuItem(R.id.action_adchoices);

        assertEquals("Privacy options", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void consentNotRequiredHidesAdChoicesOrLogsWithoutAMenu() {
        RuntimeEnvironment.getApplication().getSharedPreferences("consent_information", Context.MODE_PRIVATE).edit().putInt("status", 1).commit();
        MainActivity activity = start();
        // With consent not required and no options menu yet, the status change is logged through
        // CrashReporter.
        assertTrue(ShadowLog.getLogsForTag("CrashReporter").get(0).msg.contains("onStatusChanged()"));

        RoboMenu menu = new RoboMenu(activity);
        // A true value set before onCreateOptionsMenu still makes the item visible once the menu
        // exists. A false value afterwards hides the existing item in place.
        activity.onStatusChanged(true);
        activity.onCreateOptionsMenu(menu);
        MenuItem adChoices = menu.findItem(R.id.action_adchoices);
        assertTrue(adChoices.isVisible());
        activity.onStatusChanged(false);
        assertFalse(adChoices.isVisible());
    }
}
