package com.blogspot.bridano.gyroscopetest;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.panoramagl.PLImage;
import com.panoramagl.PLManager;
import com.panoramagl.PLPanoramaBase;
import com.panoramagl.PLSphericalPanorama;
import com.panoramagl.structs.PLRotation;
import com.panoramagl.utils.PLUtils;

import java.io.ByteArrayOutputStream;

/**
 * Touch input drives the view only in MANUAL mode; the footer shows the chosen mode once the view
 * has been moved far enough.
 */
public class PanoramaActivity extends AppCompatActivity {

    /**
     * Used to change the motion type
     */
    enum MotionMode {
        /**
         * MANUAL is the fallback when the device has neither gyroscope nor accelerometer.
         */
        MANUAL, ACCELEROMETER, GYROSCOPE
    }

    /**
     * Panorama view container
     */
    PLManager panorama;
    /**
     * Photosphere to hold panorama image
     */
    PLPanoramaBase scene;

    private Handler handler = new Handler();

    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            monitorOrientation();
        }
    };

    /**
     * Progress bar is display in footer during initialisation
     */
    private ProgressBar footerProgress;

    /**
     * Motion type string is shown in footer
     */
    private TextView motionTypeText;

    /**
     * Current motion mode
     */
    private MotionMode motionType = MotionMode.MANUAL;

    /**
     * Orientation captured when polling starts
     */
    private PLRotation referenceOrientation;

    /**
     * The footer layout is hidden until the panorama has started
     */
    private View footerLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_panorama);

        footerLayout = findViewById(R.id.activity_panorama_footer_layout);
        // Footer Layout is hidden until the panorama has started
        footerLayout.setVisibility(View.INVISIBLE);

        motionTypeText = findViewById(R.id.activity_panorama_motion_type_display);
        footerProgress = findViewById(R.id.activity_panorama_footer_progressbar);

        // Get Panorama View instance
        panorama = new PLManager(this);

        ViewGroup panoramaContainer = findViewById(R.id.activity_panorama_container);

        // Add panorama view to container view
        panorama.setContentView(panoramaContainer);

        // Initialise the panorama view
        panorama.onCreate();

        // Gyroscope is preferred but check whether device has Accelerometer.
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Gyroscope wins when both sensors exist; the accelerometer is checked only if the
        // gyroscope is absent.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
            motionType = MotionMode.GYROSCOPE;
        } else if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            motionType = MotionMode.ACCELEROMETER;
        }

        // The bitmap is decoded from resources at full size before it is scaled.
        final Bitmap panoramaImage = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.panorama_image);
        // Scale the source image and show it in the panorama
        setPanoramaImage(panoramaImage);

        // Show Intro Dialog
        showIntroDialog();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.panorama, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The poll task is removed here so a pending post cannot run after the activity is gone;
        // nulling the handler afterwards means no later poll may run.
        panorama.onDestroy();
        handler.removeCallbacks(pollTask);
        handler = null;
        pollTask = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Show help
        if (id == R.id.action_help) {
            // Each time help is shown, dismissing it calls startPanorama again and posts another
            // poll, so polls can stack up.
            showIntroDialog();
        }
        if (id == R.id.action_exit) {
            onBackPressed();
        }
        // Exit and help both fall through to the superclass, which receives every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        panorama.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        panorama.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //Only respond to touch event when motionType is manual
        if (motionType == MotionMode.MANUAL) {
            // In sensor modes touches are reported as unhandled so the view is driven by motion
            // only.
            return panorama.onTouchEvent(event);
        }

        return false;
    }

    private void setPanoramaImage(Bitmap panoramaImage) {

        // Change image to 2048 x 1024
        final Bitmap panoramaImageScaled = Bitmap.createScaledBitmap(panoramaImage,
                2048, 1024, true);

        // Set image to display
        scene = new PLSphericalPanorama();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The image is compressed to JPEG at quality 90 and passed on as bytes rather than as the
        // bitmap.
        panoramaImageScaled.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        scene.setImage(new PLImage(PLUtils.getBitmap(byteArray), false));
        panorama.setPanorama(scene);
    }

    /**
     * Shows the introduction dialog; the panorama starts when it is dismissed
     */
    private void showIntroDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Simulation Mode");
        dialogBuilder.setMessage(getString(R.string.panorama_intro));
        dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The panorama starts when the dialog's button is pressed or the dialog is
                // cancelled; the footer stays hidden until then.
                startPanorama();
            }
        });
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                startPanorama();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Starts the panorama, shows the footer and begins polling the orientation
     */
    private void startPanorama() {
        panorama.startSensorialRotation();
        footerLayout.setVisibility(View.VISIBLE);
        monitorOrientation();
    }


    private void monitorOrientation() {
        // Polling repeats only while this is true; once the threshold is crossed, no further poll
        // is posted.
        Boolean startPollThread = false;
        if (referenceOrientation == null) {
            // The first call stores a copy so later reads of the live orientation cannot change
            // the reference.
            referenceOrientation = scene.getCamera().getLookAtRotation().clone();
            startPollThread = true;
        } else {
            PLRotation current = scene.getCamera().getLookAtRotation();
            // Orientation has moved far enough from the reference
            if (Math.abs(referenceOrientation.pitch - current.pitch) > 45f ||
                    Math.abs(referenceOrientation.yaw - current.yaw) > 90f) {
                footerProgress.setVisibility(View.INVISIBLE);
                motionTypeText.setVisibility(View.VISIBLE);
                // The label and colour are set once, when movement is detected, and not updated
                // afterwards.
                switch (motionType) {
                    case MANUAL:
                        motionTypeText.setText("Manual");
                        motionTypeText.setTextColor(ContextCompat.getColor(this, R.color.customRed));
                        break;
                    case ACCELEROMETER:
                        motionTypeText.setText("Accelerometer");
                        motionTypeText.setTextColor(ContextCompat.getColor(this, R.color.customYellow));
                        break;
                    case GYROSCOPE:
                        motionTypeText.setText("Gyroscope");
                        motionTypeText.setTextColor(ContextCompat.getColor(this, R.color.customGreen));
                        break;
                }
            } else {
                startPollThread = true;
            }
        }

        if (startPollThread) {
            // Polls run every 1000 ms until movement is detected; onDestroy removes any pending
            // poll.
            handler.postDelayed(pollTask, 1000);
        }
    }
}
