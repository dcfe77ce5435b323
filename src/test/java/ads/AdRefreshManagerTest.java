/*
 * Checks AdRefreshManager's interval with a 45000 ms refresh, counting shown alert dialogs as
 * interstitials.
 */
package ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AdRefreshManagerTest {
    @Test
    public void showsAtMostOneInterstitialPerInterval() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AdRefreshManager manager = new AdRefreshManager(new AdView(activity, null), "unit", 45000L);

        manager.show(activity);
        // The second call comes at the same clock time, so it falls inside the interval.
        manager.show(activity);
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());

        // At 44 s the ad stays blocked. One more second reaches 45000 exactly, where now - last <
        // refreshMillis is false, so the ad shows again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(44));
        manager.show(activity);
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        manager.show(activity);
        assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
    }
}
