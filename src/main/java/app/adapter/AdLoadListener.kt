package app.adapter

import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import instagram.photo.video.downloader.R
import common.util.AppUtils

/**
 * ad listener that shows the loaded native ad in a leaderboard ad row
 *
 * @param leaderboardAdapter adapter holding the native ad
 * @param holder (ad row holder)
 */
class AdLoadListener(
    private val leaderboardAdapter: LeaderboardAdapter,
    private val holder: LeaderboardAdapter.AdViewHolder
) : AdListener() {
    /**
     * when ad loading fails
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        // A failure is only logged, and the ad row stays as it was bound.
        Log.e("Ad Load Failed", error.message)
    }

    /**
     * when the ad is loaded, inflates the ad view and puts it into the ad row
     */
    override fun onAdLoaded() {
        // The adapter's nativeAd must already be set when this fires. Otherwise the row is left
        // unchanged.
        if (leaderboardAdapter.nativeAd != null && holder.itemView.context != null) {
            val adView = View.inflate(
                holder.itemView
                    .context, R.layout.app_exit_ad_view, null
            ) as UnifiedNativeAdView

            AppUtils.populateAdView(
                leaderboardAdapter.nativeAd!!, adView)
            // Clears any earlier ad view so a rebound row holds exactly one ad.
            holder.adContainer.removeAllViews()
            holder.adContainer.addView(adView)
        }
    }
}
