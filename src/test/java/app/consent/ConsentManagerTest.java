/*
 * Drives ConsentManager, ConsentStore and ConsentErrorCallback under Robolectric, setting the
 * consent status by writing it to the consent_information preferences. Listener calls land in
 * heard, and setUp starts the menu item hidden. Toasts, dialogs and CrashReporter logs are read
 * back through Robolectric's shadows.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.google.android.ump.FormError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    private Activity activity;
    private final RoboMenuItem item = new RoboMenuItem();
    private final List<Boolean> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        item.setVisible(false);
    }

    /**
     * Writes a consent status into the preferences where the stored answer is read. A status of 1
     * makes consent not required in the tests that use it.
     */
    private void consentSdkReports(int status) {
        activity.getSharedPreferences("consent_information", Context.MODE_PRIVATE).edit().putInt("status", status).commit();
    }

    @Test
    public void attachShowsTheItemAndTheFormWhileConsentIsRequired() {
        ConsentManager manager = ConsentManager.getInstance();
        // No status is written here, and the manager reports consent as required. The item is
        // shown, heard gets true once, and the form opens.
        manager.attach(activity, item, heard::add);

        assertTrue(item.isVisible());
        assertEquals(List.of(true), heard);
        assertTrue(manager.isPrivacyOptionsRequired());
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());

        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, so the state is stored before a fresh ConsentStore
        // reads it back as 3.
        ShadowLooper.idleMainLooper();
        assertEquals(3, new ConsentStore(() -> { }).getState());
        assertTrue(manager.isPrivacyOptionsRequired());
    }

    @Test
    public void attachHidesTheItemWhenConsentIsNotRequired() {
        consentSdkReports(1);
        ConsentManager.getInstance().attach(activity, item, heard::add);

        assertFalse(item.isVisible());
        assertEquals(List.of(false), heard);
        assertFalse(ConsentManager.getInstance().isPrivacyOptionsRequired());
    }

    @Test
    public void privacyOptionsFormWithoutALoadedFormShowsAToast() {
        // A manager built directly, whose form was never loaded, answers with a toast instead of a
        // dialog.
        new ConsentManager().showPrivacyOptionsForm(activity);

        assertEquals("Failed to load choices dialog, check your internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedStateSurvivesANewStoreAndZeroNeverOverwritesIt() {
        List<String> changes = new ArrayList<>();
        ConsentStore store = new ConsentStore(() -> changes.add("changed"));
        store.setState(2);
        store.setState(2);
        // A repeated 2 notifies nothing and 0 is ignored, so exactly one change is heard. A new
        // store still reads 2, which shows the state is persisted.
        store.setState(0);

        assertEquals(2, store.getState());
        assertEquals(1, changes.size());
        assertEquals(2, new ConsentStore(() -> { }).getState());
    }

    @Test
    public void infoErrorFallsBackToTheStoredStateAndReportsAllCodesButTwo() {
        new ConsentStore(() -> { }).setState(1);
        ConsentErrorCallback callback = new ConsentErrorCallback(new ConsentManager(), heard::add);
        // Clears earlier logs so only this callback's reports are counted.
        ShadowLog.clear();

        // Error code 2 is not logged, while code 1 is. Both fall back to the stored state 1 and
        // tell the listener false.
        callback.onConsentInfoUpdateFailure(new FormError(2, "offline"));
        assertTrue(ShadowLog.getLogsForTag("CrashReporter").isEmpty());
        callback.onConsentInfoUpdateFailure(new FormError(1, "internal"));

        assertEquals(List.of(false, false), heard);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CrashReporter");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertTrue(logs.get(0).msg.contains("ErrorCode=1 ErrorMessage=internal"));
    }
}
