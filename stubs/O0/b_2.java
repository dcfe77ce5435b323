/*
 * Stand-in for the consent SDK (not served here; obfuscated names kept as the app calls them):
 * the consent form, a plain dialog whose answer makes the status 3 (obtained).
 */
package O0;

import android.app.Activity;
import android.app.AlertDialog;

public final class b_2 {
    /** Told when the form is closed, with the error if it failed. */
    public interface a_2 {
        void a(e_2 error);
    }

    private final c_2 information;

    b_2(c_2 information) {
        this.information = information;
    }

    /** Shows the form. */
    public void a(Activity activity, a_2 onDismissed) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Ads in this app may use data from your device.")
                .setPositiveButton("Consent", (dialog, which) -> {
                    information.answered();
                    onDismissed.a(null);
                })
                .show();
    }
}
