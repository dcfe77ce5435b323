/*
 * Turns a failed UMP consent-info update into a call to ConsentManager.handleConsentInfoError. It
 * passes along the manager and status listener captured when ConsentManager.attach made the
 * request.
 */
package app.consent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Error callback for the consent info request; hands the listener on.
 */
public final class ConsentErrorCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentManager manager;
    public final ConsentStatusListener listener;

    public ConsentErrorCallback(ConsentManager manager, ConsentStatusListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        // The listener may be null, and applyConsentInfoError checks it before calling.
        ConsentManager.handleConsentInfoError(manager, listener, error);
    }
}
