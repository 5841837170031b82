/*
 * Shows the interstitial as soon as it loads, and after it is dismissed starts PointSystemActivity
 * from the fragment.
 */
package app.ui

import android.content.Intent
import app.ads.interstitial.InterstitialAdLoader
import app.ads.interstitial.InterstitialAdUtilsListener
import com.brivovel.quicksave.activity.PointSystemActivity

/**
 * Facebook interstitial on the Instaboard tab: closing it opens the point rules.
 */
class PointSystemNavListener(private val fragment: LeaderboardFragment) : InterstitialAdUtilsListener {
    override fun onInterstitialLoaded() {
        // Nothing is shown if InterstitialAdLoader holds no ad.
        InterstitialAdLoader.interstitialAd?.show()
    }

    override fun onInterstitialDismissed() {
        // The fragment may have been detached while the ad was showing; then requireActivity would
        // throw, so nothing opens.
        if (fragment.isAdded && fragment.activity != null) {
            fragment.startActivity(Intent(fragment.requireActivity(), PointSystemActivity::class.java))
        }
    }
}
