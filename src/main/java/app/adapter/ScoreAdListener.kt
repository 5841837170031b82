/*
 * Handles load results for the native ad requested by a PointSystemAdapter ad row. When the ad
 * loads, it inflates app_exit_ad_view, fills it with the adapter's nativeAd through
 * AppUtils.populateAdView, and replaces whatever the row's adContainer held. A failure is only
 * logged.
 */
package app.adapter

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import instagram.photo.video.downloader.R
import common.util.AppUtils

class ScoreAdListener(
    private val adapter: PointSystemAdapter,
    private val holder: PointSystemAdapter.AdContainerViewHolder
) : AdListener() {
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
            // Clearing first keeps one ad view in the container even if loads repeat.
            holder.adContainer.removeAllViews()
            holder.adContainer.addView(adView)
        }
    }
}
