package app.consent;

import O0.b_2;
import O0.c_2;
import O0.d_2;
import O0.e_2;
import O0.f_2;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import app.CrashReporter;

import java.util.ArrayList;
import java.util.List;

public final class ConsentManager implements ConsentListener {
    public static final ManagerCompanion companion = new ManagerCompanion();

    static private ConsentManager instance = null;

    private MenuItem menuItem = null;
    private ConsentStore consentState = null;
    private b_2 consentForm = null;
    /**
     * Built once and reused for every consent info request.
     */
    private final d_2 consentRequestParams = new d_2.a_2().b(false).a();
    private final List listeners = new ArrayList();

    public ConsentManager() {
        consentState = new ConsentStore(this);
    }

    @Override
    public void onConsentChanged() {
        for(Object object : listeners) {
            ConsentListener listener = (ConsentListener) object;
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

    public static void handleConsentInfo(ConsentManager manager, final c_2 consentInfo, ConsentStatusListener listener, final Activity activity) {
        applyConsentInfo(manager, consentInfo, listener, activity);
    }

    public static void handleConsentInfoError(ConsentManager manager, ConsentStatusListener listener, e_2 it) {
        applyConsentInfoError(manager, listener, it);
    }

    /**
     * The load error is ignored; this loads the form without showing it and requests the consent
     * info again.
     */
    private static final void showConsentForm(final ConsentManager manager, final Activity activity,
            e_2 loadError) {
        manager.loadConsentForm(activity, false);
        final c_2 consentInfo = f_2.a(activity);
        consentInfo.b(activity, manager.consentRequestParams, () -> {
            saveConsentStatus(manager, consentInfo);
        }, (it) -> {
            onFormFailed(manager, it);
        });
    }

    private static final void saveConsentStatus(ConsentManager manager, c_2 consentInfo) {
        manager.consentState.setState(consentInfo.c());
    }

    private static final void onFormFailed(ConsentManager manager, e_2 it) {
        // A failed request records state 3, which counts as consent required and as privacy
        // options required.
        manager.consentState.setState(3);
    }

    private static final void applyConsentInfo(ConsentManager manager, c_2 consentInfo, ConsentStatusListener listener, Activity activity) {
        // Stored before the visibility checks so listeners see the new state first.
        manager.consentState.setState(consentInfo.c());

        // States 2 and 3 count as consent required; this drives menu visibility and the listener.
        boolean requiresConsent = consentInfo.c() == 2 || consentInfo.c() == 3;
        if (manager.menuItem != null) {
            manager.menuItem.setVisible(requiresConsent);
        }

        if (listener != null) {
            listener.onStatusChanged(requiresConsent);
        }

        // The form is loaded and shown only when the info reports one is available and consent is
        // required.
        if (consentInfo.a() && requiresConsent) {
            manager.loadConsentForm(activity, true);
        }
    }

    private static final void applyConsentInfoError(ConsentManager manager, ConsentStatusListener listener, e_2 it) {
        // Without fresh info, falls back to the last stored state, which may come from
        // preferences.
        boolean requiresConsent = manager.consentState.getState() == 2 || manager.consentState.getState() == 3;

        if (manager.menuItem != null) {
            manager.menuItem.setVisible(requiresConsent);
        }

        if (listener != null) {
            listener.onStatusChanged(requiresConsent);
        }

        // Error code 2 is left unreported; every other code goes to the crash reporter.
        if (it.a() != 2) {
            CrashReporter.INSTANCE.report(new RuntimeException("Failed to get up to date consent status form: ErrorCode=" + it.a() + " ErrorMessage=" + it.b()));
        }
    }

    private final void loadConsentForm(final Activity activity, final boolean showForm) {
        final ConsentManager manager = this;
        f_2.b(activity, (b_2 form) ->
                        onFormLoaded(manager, showForm, activity, form),
                (e_2 error) -> reportFormLoadError(error));
    }

    private static final void onFormLoaded(ConsentManager manager, boolean showForm, Activity activity, b_2 form) {
        manager.consentForm = form;
        // Shown only when asked and when state is 2; otherwise the form is just cached for later
        // use.
        if (manager.consentState.getState() == 2 && showForm) {
            manager.showPrivacyOptionsForm(activity);
        }
    }

    private static final void reportFormLoadError(e_2 error) {
        CrashReporter.INSTANCE.report(new RuntimeException("Failed to load consent form: ErrorCode=" + error.a() + " ErrorMessage=" + error.b()));
    }

    public final boolean isPrivacyOptionsRequired() {
        // States 2 and 3, the same pair as the consent-required check.
        return this.consentState.getState() == 2 || this.consentState.getState() == 3;
    }

    public final void showPrivacyOptionsForm(final Activity activity) {
        if (this.consentForm != null) {
            b_2 form = this.consentForm;
            if (this.consentForm != null) {
                final ConsentManager manager = this;
                // If the form reports an error on dismissal, the form is reloaded and the consent
                // status requested again.
                form.a(activity, (error) -> {
                    showConsentForm(manager, activity, error);
                });
            }
        } else {
            // A null form means loading has not finished or failed; the last argument 1 is the
            // long toast duration.
            Toast.makeText(activity, "Failed to load choices dialog, check your internet connection.", 1).show();
        }

    }

    /**
     * The menu item replaces any earlier one and is later shown or hidden by the consent state.
     */
    public final void attach(Activity activity, MenuItem menuItem, ConsentStatusListener listener) {
        this.menuItem = menuItem;
        c_2 consentInfo = f_2.a(activity);
        consentInfo.b(activity, this.consentRequestParams,
                new ConsentInfoCallback(this, consentInfo, listener, activity), new ConsentErrorCallback(this, listener));
    }

    public final void addListener(ConsentListener listener) {
        listeners.add(listener);
    }
}
