/*
 * Keeps a single nullable AdView in a global singleton for other code to set and read.
 */
package app.ads.interstitial

import com.facebook.ads.AdView

object BannerHolder {
    var adView: AdView? = null
}
