/*
 * Stand-in for the consent SDK (not served here; obfuscated names kept as the app calls them):
 * the consent information. No consent server: it answers as for a user who must be asked,
 * status 2 (required) until the form is answered, then 3 (obtained), kept in preferences.
 */
package O0;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class c_2 {
    /** Told when the request failed. */
    public interface a_2 {
        void a(e_2 error);
    }

    /** Told when the information is up to date. */
    public interface b_2 {
        void a();
    }

    static final String PREFERENCES = "O0.consent";
    static final String STATUS = "status";

    private final SharedPreferences preferences;

    c_2(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Whether a consent form is available. */
    public boolean a() {
        return true;
    }

    /** Requests an update of the information. */
    public void b(Activity activity, d_2 parameters, b_2 onUpdated, a_2 onFailed) {
        onUpdated.a();
    }

    /** The consent status. */
    public int c() {
        return preferences.getInt(STATUS, 2);
    }

    void answered() {
        preferences.edit().putInt(STATUS, 3).apply();
    }
}
