/*
 * Stand-in for the consent SDK's entry point (not served here; obfuscated names kept as the app
 * calls them): a gives the consent information, b loads the form. No consent server, so a load
 * is done at once.
 */
package O0;

import android.content.Context;

public final class f_2 {
    public interface FormLoadedListener {
        void a(b_2 form);
    }

    public interface FormFailedListener {
        void a(e_2 error);
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public static void b(Context context, FormLoadedListener onLoaded, FormFailedListener onFailed) {
        onLoaded.a(new b_2(a(context)));
    }
}
