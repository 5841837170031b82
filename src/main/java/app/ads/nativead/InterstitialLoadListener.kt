/*
 * Callbacks that InterstitialAdHelper fires when its interstitial has loaded and when it is
 * closed.
 */
package app.ads.nativead

interface InterstitialLoadListener {
    fun onAdLoaded()
    fun onAdClosed()

}
