/*
 * Parameterised Robolectric tests that run the same checks on each of the three sensor test
 * screens. Each row of screens() gives the activity, the sensor type it reads, its gauge and graph
 * ids and its info message; the runner passes a row to the constructor, and addSensor registers a
 * sensor of that type before every test. send() then feeds readings to the registered listeners,
 * and the tests read back the gauge value and the graph series.
 */
package com.blogspot.bridano.gyroscopetest.sensortest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.bridano.gyroscopetest.R;
import com.blogspot.bridano.gyroscopetest.TestSensors;
import com.blogspot.bridano.gyroscopetest.accelerometer.AccelerometerTestActivity;
import com.blogspot.bridano.gyroscopetest.gyroscope.GyroscopeTestActivity;
import com.blogspot.bridano.gyroscopetest.magnetometer.MagnetometerTestActivity;
import com.ekn.gruzer.gaugelibrary.ArcGauge;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensorManager;

/** The three sensor test screens, each through its real activity. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SensorTestScreensTest {
    /**
     * The name "{0}" labels each run with its activity class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][] {
            {MagnetometerTestActivity.class, Sensor.TYPE_MAGNETIC_FIELD, R.id.gaugeMagnetometer, R.id.graphMagnetometer, R.string.dialog_magnetometer_message},
            {GyroscopeTestActivity.class, Sensor.TYPE_GYROSCOPE, R.id.gaugeGyroscope, R.id.graphGyroscope, R.string.dialog_gyroscope_message},
            {AccelerometerTestActivity.class, Sensor.TYPE_ACCELEROMETER, R.id.gaugeAccelerometer, R.id.graphAccelerometer, R.string.dialog_accelerometer_message},
        });
    }

    private final Class<? extends AppCompatActivity> screen;
    private final int sensorType;
    private final int gaugeId;
    private final int graphId;
    private final int messageId;
    /**
     * Shadow of the manager the screen registers with; it delivers send()'s events and reports
     * which listeners are registered.
     */
    private ShadowSensorManager sensors;
    private Sensor sensor;

    public SensorTestScreensTest(Class<? extends AppCompatActivity> screen, int sensorType, int gaugeId, int graphId, int messageId) {
        this.screen = screen;
        this.sensorType = sensorType;
        this.gaugeId = gaugeId;
        this.graphId = graphId;
        this.messageId = messageId;
    }

    @Before
    public void addSensor() {
        SensorManager manager = TestSensors.add(sensorType);
        sensors = shadowOf(manager);
        sensor = manager.getDefaultSensor(sensorType);
    }

    private void send(float x, float y, float z) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {x, y, z}).build());
    }

    /**
     * Collects the y values of the first series for x from 0 to 100.
     */
    private static List<Double> points(GraphView graph) {
        LineGraphSeries<?> series = (LineGraphSeries<?>) graph.getSeries().get(0);
        List<Double> values = new ArrayList<>();
        series.getValues(0, 100).forEachRemaining(point -> values.add(((DataPointInterface) point).getY()));
        return values;
    }

    @Test
    public void opensWithInfoShowsAReadingAndClosesFromTheMenu() {
        AppCompatActivity activity = Robolectric.setupActivity(screen);
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(info.isShowing());
        assertEquals(activity.getString(messageId), shadowOf(info).getMessage());

        // Magnitude trace: sqrt(1 + 4 + 4.0401) = sqrt(9.0401) ≈ 3.006677; the gauge holds 3.01,
        // the magnitude to two decimals, while the graph keeps 3.00667.
        send(1f, 2f, 2.01f);

        assertEquals(3.01, ((ArcGauge) activity.findViewById(gaugeId)).getValue(), 0);
        List<Double> points = points(activity.findViewById(graphId));
        // One reading already gives 21 points, so the graph keeps a window of 21 with the newest
        // at index 20.
        assertEquals(21, points.size());
        assertEquals(3.00667, points.get(20), 0.00001);

        // This menu item finishes the screen rather than opening another.
        shadowOf(activity).clickMenuItem(R.id.action_show_device_details);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gaugeAndGraphKeepTheirRatesAndTheGraphItsLength() throws InterruptedException {
        AppCompatActivity activity = Robolectric.setupActivity(screen);
        ArcGauge gauge = activity.findViewById(gaugeId);
        GraphView graph = activity.findViewById(graphId);

        // Two readings at once, magnitudes 5 and 10: gauge and graph both still show 5, so each
        // drops a reading that comes too soon after its last update.
        send(3f, 4f, 0f);
        send(6f, 8f, 0f);
        assertEquals(5.0, gauge.getValue(), 0);
        assertEquals(5.0, points(graph).get(20), 0);

        // After 60 ms the gauge takes 10 but the graph still shows 5, so the graph waits longer
        // between updates than the gauge.
        Thread.sleep(60);
        send(6f, 8f, 0f);
        assertEquals(10.0, gauge.getValue(), 0);
        assertEquals(5.0, points(graph).get(20), 0);

        // About 560 ms after its last point the graph takes magnitude 1; the length stays 21, so
        // the oldest point is dropped and the last two are 5 and 1.
        Thread.sleep(500);
        send(0f, 0f, 1f);
        List<Double> points = points(graph);
        assertEquals(21, points.size());
        assertEquals(List.of(5.0, 1.0), points.subList(19, 21));
    }

    @Test
    public void listensOnlyWhileVisible() {
        // setup() leaves the activity resumed; the activity itself is the registered listener,
        // hence the cast.
        ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(screen).setup();
        assertTrue(sensors.hasListener((SensorEventListener) controller.get()));

        // Pausing and stopping must unregister it.
        controller.pause().stop();

        assertFalse(sensors.hasListener((SensorEventListener) controller.get()));
    }
}
