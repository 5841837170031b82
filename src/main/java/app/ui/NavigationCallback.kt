package app.ui

import app.ads.interstitial.InterstitialAdUtilsListener

/**
 * Ad listener for DownloadFragment; only dismissal triggers an action.
 */
class NavigationCallback(private val fragment: DownloadFragment) : InterstitialAdUtilsListener {
    override fun onInterstitialLoaded() {
    }

    override fun onInterstitialDismissed() {
        fragment.startActivity(null)
    }
}
