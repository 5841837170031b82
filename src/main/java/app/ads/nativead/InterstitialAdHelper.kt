/*
 * Creates a Google Mobile Ads interstitial for the given unit and loads it, storing it in a
 * singleton field. Load-complete and close events are relayed to an InterstitialLoadListener. Load
 * failures are only logged, and each call replaces the stored instance.
 */
package app.ads.nativead

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError

object InterstitialAdHelper {

    var interstitialAd: InterstitialAd? = null

    fun loadInterstitialAd(adUnit: String, context: Context, interstitialAdLoader: InterstitialLoadListener): InterstitialAd? {

        interstitialAd = InterstitialAd(context)
        interstitialAd?.setAdUnitId(adUnit)
        interstitialAd?.loadAd(AdRequest.Builder().build())

        interstitialAd?.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError?) {
                Log.d("loadInterstitialAd", "${adError?.message}")
            }
            override fun onAdLoaded() {
                interstitialAdLoader.onAdLoaded()
            }
            override fun onAdClosed() {
                interstitialAdLoader.onAdClosed()
            }
        })

        // Returned before loading finishes, so showing it should wait for onAdLoaded.
        return interstitialAd
    }
}
