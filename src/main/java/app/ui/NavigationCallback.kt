package app.ui

import app.ads.interstitial.InterstitialAdUtilsListener

/**
 * Ad listener for HomeFragment; only dismissal triggers an action.
 */
class NavigationCallback(private val fragment: HomeFragment) : InterstitialAdUtilsListener {
    override fun onInterstitialLoaded() {
    }

    override fun onInterstitialDismissed() {
        fragment.startActivity(null)
    }
}
