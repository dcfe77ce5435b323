/*
 * Holds the last known UMP consent status as an int, mirrored into default SharedPreferences so it
 * survives restarts. It notifies one ConsentListener whenever the value changes. The constructor
 * loads the saved value using the App instance's application as context.
 */
package app.consent;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.App;

public final class ConsentStore {

    private static final String SHARED_PREF_KEY_LAST_CONSENT_STATE = "SHARED_PREF_KEY_LAST_CONSENT_STATE";

    private final SharedPreferences prefs;
    /**
     * Stays 0 when nothing has been saved yet, which is also the default passed to getInt.
     */
    private int state = 0;

    private final ConsentListener listener;

    public ConsentStore(ConsentListener consentChangeListener) {
        prefs = PreferenceManager.getDefaultSharedPreferences(App.Companion.getInstance().getApplication());
        listener = consentChangeListener;

        loadState();
    }

    private void loadState() {
        state = prefs.getInt(SHARED_PREF_KEY_LAST_CONSENT_STATE, 0);
    }

    public int getState() {
        return state;
    }

    public void setState(int value) {
        // Once a state other than 0 is known, don't go back to 0
        if (state != 0 && value == 0)
            return;

        if (state != value) {
            state = value;
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                SharedPreferences.Editor updated = editor.putInt(SHARED_PREF_KEY_LAST_CONSENT_STATE, value);
                if (updated != null) {
                    updated.apply();
                }
            }

            // Runs after the in-memory value has changed; apply writes to disk asynchronously.
            listener.onConsentChanged();
        }
    }

    public static final class StoreCompanion {
        private StoreCompanion() {
        }
    }
    public static final StoreCompanion companion = new StoreCompanion();
}
