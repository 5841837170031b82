/*
 * Handles one native ad load for an ImageFeedAdapter row. On success it inflates home_native_ad_2,
 * has NativeAdLoader populate it with the adapter's nativeAd and places it in the row's
 * adContainer. On failure it hides that container and shows the holder's adView instead.
 */
package app.adapter

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import app.ads.nativead.NativeAdLoader
import instagram.photo.video.downloader.R

class NativeAdListener(private val holder: ImageFeedAdapter.InstallAdViewHolder, private val adapter: ImageFeedAdapter) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("Ad Load Failed", adError.message)
        holder.adContainer.visibility = View.GONE
        holder.adView.visibility = View.VISIBLE
    }

    override fun onAdLoaded() {
        adapter.nativeAd?.let { nativeAd ->
            holder.itemView.context?.let { context ->
                val adView = View.inflate(context, R.layout.home_native_ad_2, null) as UnifiedNativeAdView
                NativeAdLoader.populateNativeAdView(nativeAd, adView)
                holder.adContainer.apply {
                    // Clearing the container first stops a repeated load from stacking a second ad
                    // view beside the first.
                    removeAllViews()
                    addView(adView)
                }
            }
        }
    }
}
