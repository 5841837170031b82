package app.listeners

import com.google.android.gms.ads.AdListener
import com.brivovel.quicksave.activity.ViewStoriesActivity

/**
 * Every callback is handled through this activity's mInterstitialAd.
 */
class InterstitialAdListener2(
    val activity: ViewStoriesActivity
) : AdListener() {
    override fun R() {
        activity.mInterstitialAd.f()
    }

}
