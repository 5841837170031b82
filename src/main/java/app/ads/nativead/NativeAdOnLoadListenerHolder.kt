package app.ads.nativead

import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Keeps each loaded ad in NativeAdPopulator.nativeAd for its ad listener to show.
 */
object NativeAdOnLoadListenerHolder {
    val listener = UnifiedNativeAd.OnUnifiedNativeAdLoadedListener { NativeAdPopulator.nativeAd = it }
}
