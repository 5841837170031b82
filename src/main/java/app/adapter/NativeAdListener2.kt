/*
 * Switches an image list's ad row between its placeholder and a filled native ad. On load it shows
 * adContainer and hides adView, then inflates home_native_ad_2 only if the adapter holds a
 * nativeAd. It fills that view through NativeAdLoader and places it in the container. On failure
 * it reverses the visibility and logs the error message.
 */
package app.adapter

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.ads.nativead.NativeAdLoader
import android.view.View
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import instagram.photo.video.downloader.R

class NativeAdListener2(
    private val holder: ImageListAdapter2.AdViewHolder,
    private val adapter: ImageListAdapter2
) : AdListener() {
    override fun onAdLoaded() {
        holder.adContainer.visibility = View.VISIBLE
        holder.adView.visibility = View.GONE
        if (adapter.nativeAd != null && holder.itemView.context != null) {
            val adView =
                View.inflate(holder.itemView.context, R.layout.home_native_ad_2, null) as UnifiedNativeAdView
            NativeAdLoader.populateNativeAdView(adapter.nativeAd!!, adView)
            // Clearing first keeps a reused row from stacking several ad views.
            holder.adContainer.removeAllViews()
            holder.adContainer.addView(adView)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        holder.adContainer.visibility = View.GONE
        holder.adView.visibility = View.VISIBLE
        Log.e("Ad Load Failed", adError.message)
    }
}
