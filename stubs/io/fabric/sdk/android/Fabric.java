/*
 * Stand-in for the crash reporting framework's entry point (not served here): it keeps the kits it
 * starts with. No crash server.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class Fabric {
    private static List<Object> kits;

    public static void with(Context context, Object... startKits) {
        kits = Arrays.asList(startKits);
    }
}
