package app.consent;

/**
 * Told whenever the stored consent state changes.
 */
public interface ConsentListener {
    void onConsentChanged();
}
