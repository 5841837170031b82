package app.listeners

import com.google.android.gms.ads.AdListener
import com.brivovel.quicksave.activity.ViewStoriesActivity

/**
 * Every callback is handled through this activity's interstitialAd.
 */
class InterstitialAdListener2(
    val activity: ViewStoriesActivity
) : AdListener() {
    override fun onAdLoaded() {
        activity.interstitialAd?.show()
    }

}
