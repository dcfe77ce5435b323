/*
 * Stand-in for the panorama engine (not served here): image decoding.
 */
package com.panoramagl.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class PLUtils {
    public static Bitmap getBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
