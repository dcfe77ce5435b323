package app.consent;

import O0.c_2;
import O0.e_2;

/**
 * Error callback for the consent info request; hands the listener on.
 */
public final class ConsentErrorCallback implements c_2.a_2 {
    public final ConsentManager manager;
    public final ConsentStatusListener listener;

    public ConsentErrorCallback(ConsentManager manager, ConsentStatusListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void a(e_2 error) {
        ConsentManager.handleConsentInfoError(manager, listener, error);
    }
}
