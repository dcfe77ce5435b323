package app.consent;

/**
 * Callback interface for the consent information gathering process.
 */
public interface ConsentStatusListener {
    /**
     * Called with the consent status after the consent information was requested.
     * @param required If consent is required or was obtained.
     */
    public void onStatusChanged(boolean required);
}
