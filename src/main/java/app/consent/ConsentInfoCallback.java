package app.consent;

import O0.c_2;

import android.app.Activity;

/**
 * Success callback for the consent info request; the listener passed in is not kept, so no status
 * is reported from here.
 */
public final class ConsentInfoCallback implements c_2.b_2 {
    public final Activity activity;
    public final c_2 consentInfo;
    public final ConsentManager manager;

    public ConsentInfoCallback(ConsentManager manager, c_2 consentInfo, ConsentStatusListener listener, Activity activity) {
        this.manager = manager;
        this.consentInfo = consentInfo;
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Passes null, so handleConsentInfo skips the status listener callback.
        ConsentManager.handleConsentInfo(manager, consentInfo, null, activity);
    }
}
