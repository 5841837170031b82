package app.ui

import android.content.Intent
import app.ads.interstitial.InterstitialAdUtilsListener
import com.brivovel.quicksave.activity.PointSystemActivity

/**
 * Facebook interstitial on the Instaboard tab: closing it opens the point rules.
 */
class PointSystemNavListener(private val fragment: LeaderboardFragment) : InterstitialAdUtilsListener {
    override fun onInterstitialLoaded() {
    }

    override fun onInterstitialDismissed() {
        if (fragment.isAdded && fragment.activity != null) {
            fragment.startActivity(Intent(fragment.requireActivity(), PointSystemActivity::class.java))
        }
    }
}
