/*
 * Loads the banner at construction and keeps one interstitial loading. show() displays the
 * interstitial only once it has loaded and the interval has passed, then starts loading the next
 * one.
 */
package ads

import android.app.Activity
import android.os.SystemClock
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

/**
 * Loads the banner into the given view, and shows an interstitial for adUnitId at most once every
 * refreshMillis.
 */
class AdRefreshManager(adView: AdView, adUnitId: String, private val refreshMillis: Long) {
    private val interstitial = InterstitialAd(adView.context).apply { this.adUnitId = adUnitId }
    private var lastShownAt: Long? = null

    init {
        adView.loadAd(AdRequest.Builder().build())
        interstitial.loadAd(AdRequest.Builder().build())
    }

    fun show(activity: Activity) {
        val now = SystemClock.elapsedRealtime()
        val last = lastShownAt
        // With refreshMillis 45000, a call 44999 ms after the last display returns and a call at
        // 45000 ms shows. A null lastShownAt lets the first loaded call through.
        if (!interstitial.isLoaded || (last != null && now - last < refreshMillis)) return

        lastShownAt = now
        interstitial.show()
        interstitial.loadAd(AdRequest.Builder().build())
    }
}
