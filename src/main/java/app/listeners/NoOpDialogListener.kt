/*
 * Both callbacks are empty, so loading or closing an ad triggers nothing here.
 */
package app.listeners

import app.ads.nativead.InterstitialLoadListener

/**
 * No-op implementation of [InterstitialLoadListener].
 */
class NoOpDialogListener : InterstitialLoadListener {
    override fun onAdLoaded() {}
    override fun onAdClosed() {}
}
