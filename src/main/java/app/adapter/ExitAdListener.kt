/*
 * Receives load events for a native ad shown in a StoryAdapter row. On success it takes the ad
 * already stored in the adapter's nativeAd, fills a newly inflated app_exit_ad_view with it
 * through AppUtils.populateAdView, and puts it in the holder's adContainer. On failure it only
 * logs the message.
 */
package app.adapter

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import instagram.photo.video.downloader.R
import common.util.AppUtils

class ExitAdListener(private val adapter: StoryAdapter, private val holder: StoryAdapter.AdViewHolder) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("Ad Load Failed", adError.message)
    }

    override fun onAdLoaded() {
        //Initialize Custom Ad Layout
        if (adapter.nativeAd != null && holder.itemView.context != null) {
            val view = View.inflate(holder.itemView.context, R.layout.app_exit_ad_view, null)
            val adView = view as UnifiedNativeAdView
            // Initialize and Populate View
            val ad = adapter.nativeAd!!
            AppUtils.populateAdView(ad, adView)
            // Clearing first keeps a single ad view in the container if a load completes more than
            // once.
            holder.adContainer.removeAllViews()
            holder.adContainer.addView(adView)
        }
    }
}
