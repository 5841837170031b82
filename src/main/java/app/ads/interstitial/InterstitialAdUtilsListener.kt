/*
 * Callback contract that InterstitialAdLoader uses to report that an interstitial finished loading
 * or was dismissed.
 */
package app.ads.interstitial

interface InterstitialAdUtilsListener {
    fun onInterstitialDismissed()
    fun onInterstitialLoaded()
}
