/*
 * Robolectric tests of MainActivity's screen: each test first sets sensors or build values, then
 * calls start(), so the activity reads them while it is created. They check the state rows' words
 * and colours, the device name, the detail dialogs and the ad dialog shown when one closes, the
 * screens and browser intent started from buttons and menu items, and the privacy options item.
 */
package com.blogspot.bridano.gyroscopetest.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blogspot.bridano.gyroscopetest.R;
import com.blogspot.bridano.gyroscopetest.TestSensors;
import com.blogspot.bridano.gyroscopetest.accelerometer.AccelerometerTestActivity;
import com.blogspot.bridano.gyroscopetest.gyroscope.GyroscopeTestActivity;
import com.blogspot.bridano.gyroscopetest.magnetometer.MagnetometerTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity start() {
        // setupActivity takes the activity through create, start and resume; idling the main
        // looper then runs the tasks it posted meanwhile, so the assertions see their results.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Checks the colour as well as the word, so a right word shown in the wrong colour still
     * fails.
     */
    private static void assertState(MainActivity activity, int id, int text, int color) {
        TextView view = activity.findViewById(id);
        assertEquals(activity.getString(text), view.getText().toString());
        assertEquals(ContextCompat.getColor(activity, color), view.getCurrentTextColor());
    }

    /**
     * Reads the latest framework AlertDialog, the kind the interstitial ad and the consent form
     * open, so their titles can be checked here.
     */
    private static String latestAlertTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void gyroscopeAndMagnetometerMakeTheDeviceVrCompatible() {
        // No accelerometer is added: VR compatibility reads yes from the gyroscope and
        // magnetometer alone, while the accelerometer row stays no in red.
        TestSensors.add(Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD);
        MainActivity activity = start();

        assertState(activity, R.id.gyroscope_state_textview, R.string.yes, R.color.green);
        assertState(activity, R.id.magnetometer_state_textview, R.string.yes, R.color.green);
        assertState(activity, R.id.accelerometer_state_textview, R.string.no, R.color.red);
        assertState(activity, R.id.vrcompatible_state_textview, R.string.yes, R.color.green);
    }

    @Test
    public void gyroscopeAloneMakesVrMaybeAndNoSensorsKeepTheDefaults() {
        // The activity reads this same manager, so removing the gyroscope from it below changes
        // what the next start() finds.
        SensorManager manager = TestSensors.add(Sensor.TYPE_GYROSCOPE);
        assertState(start(), R.id.vrcompatible_state_textview, R.string.maybe, R.color.red);

        // With no sensors left, a fresh activity shows no in red for both rows.
        shadowOf(manager).removeSensor(manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE));
        MainActivity bare = start();
        assertState(bare, R.id.gyroscope_state_textview, R.string.no, R.color.red);
        assertState(bare, R.id.vrcompatible_state_textview, R.string.no, R.color.red);
    }

    @Test
    public void deviceNameDoesNotRepeatTheManufacturer() {
        // Worked case: manufacturer acme with model acme X1 gives Acme X1, capitalised and not
        // repeated; with model X1 alone the manufacturer is put in front, again giving Acme X1.
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("acme X1");
        assertEquals("Acme X1", ((TextView) start().findViewById(R.id.devicemodel_state_textview)).getText().toString());

        ShadowBuild.setModel("X1");
        assertEquals("Acme X1", ((TextView) start().findViewById(R.id.devicemodel_state_textview)).getText().toString());
    }

    @Test
    public void detailsOfAPresentSensorShowTheDialogAndClosingItShowsAnAd() {
        TestSensors.add(Sensor.TYPE_GYROSCOPE);
        MainActivity activity = start();

        activity.findViewById(R.id.gyroscope_state_textview_details).performClick();
        ShadowLooper.idleMainLooper();
        // The details dialog is an appcompat dialog, not a framework AlertDialog, so it is found
        // through ShadowDialog and its text through android.R.id.message.
        androidx.appcompat.app.AlertDialog details = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        String message = ((TextView) details.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("Name: " + ((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_GYROSCOPE).getName()));

        // Closing the details and idling the looper brings up the ad dialog.
        details.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals("Advertisement", latestAlertTitle());
    }

    @Test
    public void detailsOfAMissingSensorShowTheNotAvailableAlertAndClosingItShowsAnAd() {
        MainActivity activity = start();

        // This test adds no magnetometer, so its details button opens the not-available framework
        // alert instead of a details dialog.
        activity.findViewById(R.id.magnetometer_state_textview_details).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Magnetometer is not available on this device.", shadowOf(alert).getMessage().toString());

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Advertisement", latestAlertTitle());
    }

    @Test
    public void testButtonsAndTheMenuItemStartTheirScreens() {
        MainActivity activity = start();

        // getNextStartedActivity removes the intent it returns, so each check sees only what the
        // click just before it started.
        activity.findViewById(R.id.gyroscopeTestButton).performClick();
        assertEquals(GyroscopeTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.magnetometerTestButton).performClick();
        assertEquals(MagnetometerTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.accelerometerTestButton).performClick();
        assertEquals(AccelerometerTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.menu_gyroscope_test);
        assertEquals(GyroscopeTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPolicyOpensTheBrowserOrToastsWithoutOne() {
        MainActivity activity = start();

        shadowOf(activity).clickMenuItem(R.id.menu_privacy_policy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://apps.example/privacy_policy", intent.getDataString());

        // From here Robolectric starts only activities that something resolves, and nothing
        // resolves the view intent, so the second click starts nothing and the activity must show
        // the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.menu_privacy_policy);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No web-browser app found. Install one?", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOptionsItemShowsWhileConsentIsRequiredAndOpensTheForm() {
        MainActivity activity = start();
        // The menu is built on a RoboMenu so the item can be read back; the consent status starts
        // as required, which keeps the item visible.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_privacy_options);
        assertTrue(item.isVisible());
        // Clears the dialogs recorded so far, so the title read next must come from the form the
        // item opens.
        ShadowAlertDialog.reset();

        activity.onOptionsItemSelected(item);
        assertEquals("Privacy options", latestAlertTitle());
    }
}
