/*
 * Stand-in for the panorama engine (not served here; obfuscated names kept as the app calls them):
 * image decoding.
 */
package b.b.l0;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class c_2 {
    public static Bitmap a(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
