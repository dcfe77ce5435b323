/*
 * Turns a successful UMP consent-info update into a call to ConsentManager.handleConsentInfo. It
 * passes along the manager, consent information, status listener and activity captured when
 * ConsentManager.attach started the request.
 */
package app.consent;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

/**
 * Success callback for the consent info request; hands the listener on.
 */
public final class ConsentInfoCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final ConsentInformation consentInfo;
    public final ConsentManager manager;
    public final ConsentStatusListener listener;

    public ConsentInfoCallback(ConsentManager manager, ConsentInformation consentInfo, ConsentStatusListener listener, Activity activity) {
        this.manager = manager;
        this.consentInfo = consentInfo;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // The status is read from consentInfo only now, after the update has finished, so the
        // manager sees the refreshed value.
        ConsentManager.handleConsentInfo(manager, consentInfo, listener, activity);
    }
}
