/*
 * Stand-in for the panorama engine (not served here; obfuscated names kept as the app calls them):
 * a panorama's image.
 */
package b.b;

import android.graphics.Bitmap;

public class q {
    final Bitmap bitmap;
    final boolean recycle;

    public q(Bitmap bitmap, boolean recycle) {
        this.bitmap = bitmap;
        this.recycle = recycle;
    }
}
