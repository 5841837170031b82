/*
 * Receives a native ad view that has been inflated and filled, ready for the caller to attach.
 */
package app.ads.nativead

import com.google.android.gms.ads.formats.UnifiedNativeAdView

interface NativeAdInflatedListener {
    fun onNativeAdInflated(adView: UnifiedNativeAdView)
}
