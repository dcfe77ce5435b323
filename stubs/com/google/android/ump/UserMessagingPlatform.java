/*
 * Stand-in for the consent SDK's entry point (not served here): it gives the consent information
 * and loads the form. No consent server, so a load is done at once.
 */
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onLoaded,
            OnConsentFormLoadFailureListener onFailed) {
        onLoaded.onConsentFormLoadSuccess(new ConsentForm(getConsentInformation(context)));
    }
}
