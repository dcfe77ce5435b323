/*
 * Stand-in for the panorama engine, a renderer (not served here): the view manager. A plain view
 * shows the panorama's image shifted by the camera's yaw and pitch; drags turn the camera, and
 * once the sensorial rotation has started, the gyroscope's rates (or, without one, the
 * accelerometer's tilt) turn it.
 */
package com.panoramagl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.panoramagl.structs.PLRotation;

public class PLManager implements SensorEventListener {
    private static final float DEGREES_PER_DP = 0.5f;

    private final SensorManager sensorManager;
    private final View view;
    private PLPanoramaBase panorama;
    private boolean started;
    private long lastTimestamp = -1;
    private float lastX;
    private float lastY;

    public PLManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        view = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawPanorama(canvas, getWidth(), getHeight());
            }
        };
    }

    /** Adds the view to the container. */
    public void setContentView(ViewGroup container) {
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Initialises the view. */
    public void onCreate() {
        view.setBackgroundColor(Color.BLACK);
    }

    /** Shows the panorama. */
    public void setPanorama(PLPanoramaBase panorama) {
        this.panorama = panorama;
        view.invalidate();
    }

    /** A drag turns the camera: sideways the yaw, up and down the pitch. */
    public boolean onTouchEvent(MotionEvent event) {
        if (panorama == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float degreesPerPixel = DEGREES_PER_DP / view.getResources().getDisplayMetrics().density;
            panorama.getCamera().turn((event.getY() - lastY) * degreesPerPixel, (lastX - event.getX()) * degreesPerPixel);
            view.invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** Starts turning the camera by the motion sensors. */
    public void startSensorialRotation() {
        started = true;
        listen();
    }

    public void onDestroy() {
        sensorManager.unregisterListener(this);
    }

    public void onPause() {
        sensorManager.unregisterListener(this);
    }

    public void onResume() {
        if (started) {
            listen();
        }
    }

    private void listen() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        lastTimestamp = -1;
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (panorama == null) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // Rates in rad/s about the device's x (pitch) and y (yaw) axes, over the time since the last event
            if (lastTimestamp >= 0) {
                float seconds = (event.timestamp - lastTimestamp) / 1e9f;
                panorama.getCamera().turn((float) Math.toDegrees(x * seconds), (float) Math.toDegrees(y * seconds));
            }
            lastTimestamp = event.timestamp;
        } else {
            // Gravity's direction: tilting forward or back sets the pitch, sideways the yaw
            panorama.getCamera().look((float) Math.toDegrees(Math.atan2(z, Math.hypot(x, y))),
                    (float) Math.toDegrees(Math.atan2(x, y)));
        }
        view.invalidate();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void drawPanorama(Canvas canvas, int width, int height) {
        if (panorama == null || panorama.image == null || height == 0) {
            return;
        }
        // The image spans 360 degrees across and 180 degrees up and down; the view sees 90 degrees of pitch
        Bitmap bitmap = panorama.image.bitmap;
        float imageHeight = height * 2f;
        float imageWidth = bitmap.getWidth() * imageHeight / bitmap.getHeight();
        PLRotation rotation = panorama.getCamera().getLookAtRotation();
        float left = -((rotation.yaw / 360f * imageWidth) % imageWidth + imageWidth) % imageWidth;
        float top = height / 2f - (90f - rotation.pitch) / 180f * imageHeight;
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(imageWidth / bitmap.getWidth(), imageHeight / bitmap.getHeight());
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(bitmap, bitmap.getWidth(), 0, null);
        canvas.restore();
    }
}
