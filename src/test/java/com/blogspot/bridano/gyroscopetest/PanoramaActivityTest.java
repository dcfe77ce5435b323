/*
 * Drives PanoramaActivity: an intro dialog must be accepted before the footer appears. Touch drags
 * steer the panorama only without motion sensors, and the motion-type label reports the input mode
 * in text and color. Time is advanced through the main looper, and gyroscope readings are pushed
 * to registered listeners with ShadowSensorManager.
 */
package com.blogspot.bridano.gyroscopetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class PanoramaActivityTest {
    /**
     * Checks that the intro is up and the footer hidden before Ok, then presses Ok and runs the
     * work that Ok posts.
     */
    private static PanoramaActivity startAndPressOk() {
        PanoramaActivity activity = Robolectric.setupActivity(PanoramaActivity.class);
        ShadowLooper.idleMainLooper();
        AlertDialog intro = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.activity_panorama_footer_layout).getVisibility());
        intro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Advances the main looper's clock by one second, running delayed work due in that time.
     */
    private static void nextPoll() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void assertMode(PanoramaActivity activity, String mode, int color) {
        TextView text = activity.findViewById(R.id.activity_panorama_motion_type_display);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(mode, text.getText().toString());
        assertEquals(ContextCompat.getColor(activity, color), text.getCurrentTextColor());
        // Every mode check also requires the footer progress bar to be hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.activity_panorama_footer_progressbar).getVisibility());
    }

    private static boolean drag(PanoramaActivity activity, float toX) {
        long now = SystemClock.uptimeMillis();
        // Sends a down at x = 10, then a move and an up at toX, all at the same time. Only the
        // down's result is returned, as whether the activity took the touch.
        boolean handled = activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 100, 0));
        return handled;
    }

    @Test
    public void introOkStartsThePanoramaAndADragShowsManualWithoutMotionSensors() {
        PanoramaActivity activity = startAndPressOk();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_panorama_footer_layout).getVisibility());

        assertTrue(drag(activity, 200));
        nextPoll();

        // With no motion sensors, a drag 190 px to the right shows Manual in red.
        assertMode(activity, "Manual", R.color.customRed);
    }

    @Test
    public void gyroscopeTurnsShowGyroscopeOnceFarEnoughAndTouchIsIgnored() {
        // The gyroscope is added before start, so the activity finds it when it is created.
        SensorManager manager = TestSensors.add(Sensor.TYPE_GYROSCOPE);
        ShadowSensorManager sensors = shadowOf(manager);
        Sensor gyroscope = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        PanoramaActivity activity = startAndPressOk();
        TextView mode = activity.findViewById(R.id.activity_panorama_motion_type_display);

        // With a gyroscope present, the activity does not handle the touch.
        assertFalse(drag(activity, 400));
        // Timestamps are in nanoseconds, so these events fall at 0 and 1 s, each with a rate of 1
        // about y (rad/s for a gyroscope). After them the label is still gone.
        for (long second = 0; second <= 1; second++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                    .setValues(new float[] {0f, 1f, 0f}).setTimestamp(second * 1_000_000_000L).build());
        }
        nextPoll();
        assertEquals(View.GONE, mode.getVisibility());

        // A third event at 2 s, one second later at the same rate, makes the label show Gyroscope
        // in green.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                .setValues(new float[] {0f, 1f, 0f}).setTimestamp(2_000_000_000L).build());
        nextPoll();
        assertMode(activity, "Gyroscope", R.color.customGreen);
    }

    @Test
    public void helpShowsTheIntroAgainAndExitFinishes() {
        PanoramaActivity activity = startAndPressOk();
        Dialog first = ShadowDialog.getLatestDialog();

        // Help opens a second dialog, distinct from the intro shown at start.
        shadowOf(activity).clickMenuItem(R.id.action_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertNotSame(first, help);
        assertTrue(help.isShowing());

        shadowOf(activity).clickMenuItem(R.id.action_exit);
        assertTrue(activity.isFinishing());
    }
}
