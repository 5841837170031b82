/*
 * Interstitial listener whose loaded and dismissed callbacks do nothing.
 */
package app.ui

import app.ads.interstitial.InterstitialAdUtilsListener

class NoOpActionListener : InterstitialAdUtilsListener {
    override fun onInterstitialLoaded() {}
    override fun onInterstitialDismissed() {}
}
