/*
 * Tracks UMP consent status and drives the privacy-options form. attach asks for a consent-info
 * update, and the two callback classes route the result into applyConsentInfo or
 * applyConsentInfoError. On success the status is saved in ConsentStore, the menu item and status
 * listener are updated, and a form is loaded. On failure the last saved status is used instead.
 * ConsentStore calls back onConsentChanged, which fans out to the listeners given to addListener.
 * A single shared instance is created by companion.initialize and read through requireInstance.
 */
package app.consent;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import app.CrashReporter;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.ConsentStatus;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;

public final class ConsentManager implements ConsentListener {
    public static final ManagerCompanion companion = new ManagerCompanion();

    /**
     * Set only through setInstance, and requireInstance throws while it is null.
     */
    static private ConsentManager instance = null;

    private MenuItem menuItem = null;
    private ConsentStore consentState = null;
    private ConsentForm consentForm = null;
    /**
     * Built once and reused for every consent-info request, including the refresh after the form
     * is dismissed.
     */
    private final ConsentRequestParameters consentRequestParams = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
    /**
     * Notified in the order they were added, on each status change that ConsentStore actually
     * saves.
     */
    private final List<ConsentListener> listeners = new ArrayList<>();

    public ConsentManager() {
        // ConsentStore loads the last saved status right away, so isPrivacyOptionsRequired answers
        // before any request completes.
        consentState = new ConsentStore(this);
    }

    @Override
    public void onConsentChanged() {
        for(ConsentListener listener : listeners) {
            listener.onConsentChanged();
        }
    }

    public static final class ManagerCompanion {
        private ManagerCompanion() {
        }

        public final void initialize() {
            ConsentManager.setInstance(new ConsentManager());
        }

        public final ConsentManager requireInstance() {
            ConsentManager instance = ConsentManager.getInstance();
            if (instance != null) {
                return instance;
            } else {
                // getDeclaringClass resolves to ConsentManager, so the message reads
                // "ConsentManager must be initialized before use."
                throw new RuntimeException(ManagerCompanion.class.getDeclaringClass().getSimpleName()
                        + " must be initialized before use.");
            }
        }
    }

    public static final ConsentManager getInstance() {
        return instance;
    }

    public static final void setInstance(ConsentManager instance) {
        ConsentManager.instance = instance;
    }

    public static void handleConsentInfo(ConsentManager manager, final ConsentInformation consentInfo, ConsentStatusListener listener, final Activity activity) {
        applyConsentInfo(manager, consentInfo, listener, activity);
    }

    public static void handleConsentInfoError(ConsentManager manager, ConsentStatusListener listener, FormError it) {
        applyConsentInfoError(manager, listener, it);
    }

    /**
     * Runs after the form is dismissed. It loads a new form without showing it, so a later
     * showPrivacyOptionsForm has one cached, then refreshes the stored status.
     */
    private static final void showConsentForm(final ConsentManager manager, final Activity activity,
            FormError loadError) {
        manager.loadConsentForm(activity, false);
        final ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(activity);
        // On success the refreshed status is saved; on failure OBTAINED is recorded (see
        // onFormFailed).
        consentInfo.requestConsentInfoUpdate(activity, manager.consentRequestParams, () -> {
            saveConsentStatus(manager, consentInfo);
        }, (it) -> {
            onFormFailed(manager, it);
        });
    }

    private static final void saveConsentStatus(ConsentManager manager, ConsentInformation consentInfo) {
        // Goes through ConsentStore.setState, so an unchanged status writes nothing and notifies
        // no listener.
        manager.consentState.setState(consentInfo.getConsentStatus());
    }

    private static final void onFormFailed(ConsentManager manager, FormError it) {
        // A failed request records the obtained status, which counts as consent required and as
        // privacy options required.
        manager.consentState.setState(ConsentStatus.OBTAINED);
    }

    private static final void applyConsentInfo(ConsentManager manager, ConsentInformation consentInfo, ConsentStatusListener listener, Activity activity) {
        // Saved before the form is loaded, because onFormLoaded later reads this stored status to
        // decide whether to show the form.
        manager.consentState.setState(consentInfo.getConsentStatus());

        // Required and obtained count as consent required; this drives menu visibility and the
        // listener.
        boolean requiresConsent = consentInfo.getConsentStatus() == ConsentStatus.REQUIRED || consentInfo.getConsentStatus() == ConsentStatus.OBTAINED;
        // menuItem stays null if attach was given none, and then only the listener learns the
        // result.
        if (manager.menuItem != null) {
            manager.menuItem.setVisible(requiresConsent);
        }

        if (listener != null) {
            listener.onStatusChanged(requiresConsent);
        }

        // With showForm true, the loaded form appears only if the stored state is REQUIRED. For
        // OBTAINED it is only cached for showPrivacyOptionsForm.
        if (consentInfo.isConsentFormAvailable() && requiresConsent) {
            manager.loadConsentForm(activity, true);
        }
    }

    private static final void applyConsentInfoError(ConsentManager manager, ConsentStatusListener listener, FormError it) {
        // Falls back on the last saved status. On a first run that is the default 0, which matches
        // neither REQUIRED nor OBTAINED, so the menu is hidden and the listener gets false.
        boolean requiresConsent = manager.consentState.getState() == ConsentStatus.REQUIRED || manager.consentState.getState() == ConsentStatus.OBTAINED;

        if (manager.menuItem != null) {
            manager.menuItem.setVisible(requiresConsent);
        }

        if (listener != null) {
            listener.onStatusChanged(requiresConsent);
        }

        // An internet error is left unreported; every other code goes to the crash reporter.
        if (it.getErrorCode() != FormError.ErrorCode.INTERNET_ERROR) {
            CrashReporter.INSTANCE.report(new RuntimeException("Failed to get up to date consent status form: ErrorCode=" + it.getErrorCode() + " ErrorMessage=" + it.getMessage()));
        }
    }

    /**
     * A load failure only reaches the crash reporter and leaves any previously cached consentForm
     * in place.
     */
    private final void loadConsentForm(final Activity activity, final boolean showForm) {
        UserMessagingPlatform.loadConsentForm(activity, (ConsentForm form) ->
                        onFormLoaded(this, showForm, activity, form),
                (FormError error) -> reportFormLoadError(error));
    }

    private static final void onFormLoaded(ConsentManager manager, boolean showForm, Activity activity, ConsentForm form) {
        // Cached whether or not showForm is set, so showPrivacyOptionsForm can use it later.
        manager.consentForm = form;
        // Shown only when asked and while consent is required; otherwise the form is just cached
        // for later use.
        if (manager.consentState.getState() == ConsentStatus.REQUIRED && showForm) {
            manager.showPrivacyOptionsForm(activity);
        }
    }

    private static final void reportFormLoadError(FormError error) {
        CrashReporter.INSTANCE.report(new RuntimeException("Failed to load consent form: ErrorCode=" + error.getErrorCode() + " ErrorMessage=" + error.getMessage()));
    }

    public final boolean isPrivacyOptionsRequired() {
        // Required and obtained, the same pair as the consent-required check.
        return this.consentState.getState() == ConsentStatus.REQUIRED || this.consentState.getState() == ConsentStatus.OBTAINED;
    }

    public final void showPrivacyOptionsForm(final Activity activity) {
        if (this.consentForm != null) {
            // After dismissal, showConsentForm loads a fresh form and refreshes the stored status.
            this.consentForm.show(activity, (error) -> {
                showConsentForm(this, activity, error);
            });
        } else {
            // A null form means loading has not finished or failed.
            Toast.makeText(activity, "Failed to load choices dialog, check your internet connection.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Keeps the menu item for later visibility updates. The request result arrives through
     * ConsentInfoCallback or ConsentErrorCallback, which call back into this manager.
     */
    public final void attach(Activity activity, MenuItem menuItem, ConsentStatusListener listener) {
        this.menuItem = menuItem;
        ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(activity);
        consentInfo.requestConsentInfoUpdate(activity, this.consentRequestParams,
                new ConsentInfoCallback(this, consentInfo, listener, activity), new ConsentErrorCallback(this, listener));
    }

    public final void addListener(ConsentListener listener) {
        // Duplicates are not checked, so a listener added twice is notified twice. Nothing here
        // removes listeners.
        listeners.add(listener);
    }
}
