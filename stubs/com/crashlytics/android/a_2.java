/*
 * Stand-in for the crash reporting kit (not served here; obfuscated names kept as the app calls
 * them): it holds its core kit, made by its builder a_3.
 */
package com.crashlytics.android;

import com.crashlytics.android.e.l;

public final class a_2 {
    public final l core;

    private a_2(l core) {
        this.core = core;
    }

    public static final class a_3 {
        private l core;

        public a_3 a(l core) {
            this.core = core;
            return this;
        }

        public a_2 a() {
            return new a_2(core);
        }
    }
}
