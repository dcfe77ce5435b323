/*
 * Stand-in for the panorama engine (not served here): a panorama's image.
 */
package com.panoramagl;

import android.graphics.Bitmap;

public class PLImage {
    final Bitmap bitmap;
    final boolean recycle;

    public PLImage(Bitmap bitmap, boolean recycle) {
        this.bitmap = bitmap;
        this.recycle = recycle;
    }
}
