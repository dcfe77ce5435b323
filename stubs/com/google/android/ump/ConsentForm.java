/*
 * Stand-in for the consent SDK (not served here): the consent form, a plain dialog whose answer
 * makes the status obtained.
 */
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public final class ConsentForm {
    /** Told when the form is closed, with the error if it failed. */
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Ads in this app may use data from your device.")
                .setPositiveButton("Consent", (dialog, which) -> {
                    information.answered();
                    onDismissed.onConsentFormDismissed(null);
                })
                .show();
    }
}
