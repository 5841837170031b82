/*
 * Finishes the home feed activity when the ad is closed, ignoring the load event.
 */
package app.listeners

import app.ads.nativead.InterstitialLoadListener
import com.brivovel.quicksave.activity.HomeFeedActivity

class HomeFeedExitListener(val activity: HomeFeedActivity)
    : InterstitialLoadListener {

    override fun onAdLoaded() {}

    override fun onAdClosed() {
        activity.finish()
    }
}
