/*
 * Prints what a started activity shows to standard output. That covers the application's class,
 * the title, each visible non-empty text in its view tree, the visible options menu items and a
 * dialog left showing. It then tries a screenshot. The activity class comes from the
 * start.activity system property and defaults to the main package's MainActivity.
 */
package com.blogspot.bridano.gyroscopetest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric, its host here (not part of the test run): `./start [activity class]`.
 * Starts MyApplication and the launcher screen (or the given activity), prints what it shows and,
 * with Robolectric's native graphics, saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "com.blogspot.bridano.gyroscopetest.main.MainActivity");
        // asSubclass makes a class that is not an Activity fail here with a ClassCastException.
        // setup() takes the activity from create through resume.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getApplication().getClass().getSimpleName() + " started " + name);
        System.out.println("== screen: " + activity.getTitle());
        print(activity.getWindow().getDecorView());

        // The menu is built into a RoboMenu by calling onCreateOptionsMenu directly, so items the
        // activity hides there are not printed.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                System.out.println("menu: " + item.getTitle());
            }
        }
        // Only the most recent dialog is checked, and only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog on top:");
            print(dialog.getWindow().getDecorView());
        }
        screenshot(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts under a hidden
        // or gone parent are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // The walk is depth first in child order, so the output follows the layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void screenshot(View view) throws IOException {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("== no screenshot: Robolectric's native graphics don't run on this machine");
            return;
        }
        // The bitmap takes the decor view's laid-out size, and draw paints the view tree into it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect. try-with-resources
            // closes the file even on an exception.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }
}
