package app.ads.nativead

import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Keeps each loaded ad in NativeAdLoader.nativeAd for its ad listener to show.
 */
object NativeAdLoadedListenerHolder {
    val listener = UnifiedNativeAd.OnUnifiedNativeAdLoadedListener { NativeAdLoader.nativeAd = it }
}
