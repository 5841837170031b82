/*
 * On a successful load, this AdListener inflates the default ad_item layout and fills it from the
 * ad stored in NativeAdPopulator. It then hands the view to a NativeAdInflatedListener instead of
 * attaching it anywhere.
 */
package app.ads.nativead

import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import instagram.photo.video.downloader.R

class NativeAdListener(private val context: Context, private val listener: NativeAdInflatedListener) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("Ad Load Failed", adError.message)
    }

    override fun onAdLoaded() {
        // Nothing is inflated or delivered if NativeAdPopulator.nativeAd is still null at this
        // point.
        NativeAdPopulator.nativeAd?.let {
            val adView =
                View.inflate(context, R.layout.ad_item, null) as UnifiedNativeAdView
            NativeAdPopulator.populateNativeAdView(it, adView)
            listener.onNativeAdInflated(adView)
        }
    }
}
