/*
 * Creates an Audience Network interstitial for the given unit and starts loading it, keeping the
 * instance in a singleton field so callers can show it later. Load-complete and dismiss events go
 * to the caller's InterstitialAdUtilsListener. Displays, clicks, impressions and errors are only
 * logged. Each call replaces the stored ad with a new one.
 */
package app.ads.interstitial

import android.content.Context
import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

object InterstitialAdLoader {
    /**
     * Overwritten by every loadInterstitialAd call; the previous instance only loses this
     * reference and is not destroyed here.
     */
    var interstitialAd: InterstitialAd? = null

    /** Load an interstitial ad */
    fun loadInterstitialAd(
        adUnit: String,
        context: Context,
        fbInterstitialAdUtilsListener: InterstitialAdUtilsListener
    ): InterstitialAd? {
        interstitialAd =
            InterstitialAd(context, adUnit)
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial displayed callback
                Log.e(AdLogTags.tag, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.e(AdLogTags.tag, "Interstitial ad dismissed.")
                fbInterstitialAdUtilsListener.onInterstitialDismissed()
            }

            // A failed load produces no callback to the caller, so code waiting on
            // onInterstitialLoaded is never told about the failure.
            override fun onError(ad: Ad?, adError: AdError) {
                // Ad error callback
                Log.e(AdLogTags.tag, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed
                fbInterstitialAdUtilsListener.onInterstitialLoaded()
                Log.d(AdLogTags.tag, "Interstitial ad is loaded and ready to be displayed!")
            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
                Log.d(AdLogTags.tag, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
                Log.d(AdLogTags.tag, "Interstitial ad impression logged!")
            }
        }

        // Load ads into Interstitial Ads
        interstitialAd?.loadAd(
            interstitialAd?.buildLoadAdConfig()
                ?.withAdListener(interstitialAdListener)
                ?.build()
        )
        // Returns the same instance held in the field. It is not loaded yet when returned, so
        // showing it should wait for onInterstitialLoaded.
        return interstitialAd
    }
}
