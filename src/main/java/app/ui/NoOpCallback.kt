/*
 * Load listener whose loaded and closed callbacks both do nothing.
 */
package app.ui

import app.ads.nativead.InterstitialLoadListener

class NoOpCallback : InterstitialLoadListener {
    override fun onAdLoaded() {}
    override fun onAdClosed() {}
}
