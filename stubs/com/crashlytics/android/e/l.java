/*
 * Stand-in for the crash reporting core kit (not served here; obfuscated names kept as the app
 * calls them): a kit that is on or off, made by its builder d_2.
 */
package com.crashlytics.android.e;

public final class l {
    public final boolean disabled;

    private l(boolean disabled) {
        this.disabled = disabled;
    }

    public static final class d_2 {
        private boolean disabled;

        public d_2 a(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public l a() {
            return new l(disabled);
        }
    }
}
