/*
 * Closes the home feed activity once its interstitial ad is dismissed; the loaded callback does
 * nothing.
 */
package app.listeners

import app.ads.interstitial.InterstitialAdUtilsListener
import com.brivovel.quicksave.activity.HomeFeedActivity

class HomeFeedCloseListener(val activity: HomeFeedActivity)
    : InterstitialAdUtilsListener {

    override fun onInterstitialDismissed() {
        activity.finish()
    }

    override fun onInterstitialLoaded() {}
}
