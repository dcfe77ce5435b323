package app.consent;

import O0.c_2;

import android.app.Activity;

/**
 * Success callback for the consent info request; hands the listener on.
 */
public final class ConsentInfoCallback implements c_2.b_2 {
    public final Activity activity;
    public final c_2 consentInfo;
    public final ConsentManager manager;
    public final ConsentStatusListener listener;

    public ConsentInfoCallback(ConsentManager manager, c_2 consentInfo, ConsentStatusListener listener, Activity activity) {
        this.manager = manager;
        this.consentInfo = consentInfo;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void a() {
        ConsentManager.handleConsentInfo(manager, consentInfo, listener, activity);
    }
}
