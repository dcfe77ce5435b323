package app.consent;

import O0.c_2;
import O0.e_2;

/**
 * Error callback for the consent info request; the listener is ignored.
 */
public final class ConsentErrorCallback implements c_2.a_2 {
    public final ConsentManager manager;

    public ConsentErrorCallback(ConsentManager manager, ConsentStatusListener listener) {
        this.manager = manager;
    }

    @Override
    public final void a(e_2 error) {
        // Null listener means no status callback on error.
        ConsentManager.handleConsentInfoError(manager, null, error);
    }
}
