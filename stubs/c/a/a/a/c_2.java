/*
 * Stand-in for the crash reporting framework's entry point (not served here; obfuscated name kept
 * as the app calls it): it keeps the kits it starts with. No crash server.
 */
package c.a.a.a;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class c_2 {
    private static List<Object> kits;

    public static void a(Context context, Object... startKits) {
        kits = Arrays.asList(startKits);
    }
}
