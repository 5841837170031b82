/*
 * Fills a shared ad slot when a native ad load finishes. On success it inflates the
 * app_exit_ad_view layout, fills it with the adapter's nativeAd through AppUtils.populateAdView,
 * and makes it the only child of the holder's adView. Failures are only logged.
 */
package app.adapter

import android.util.Log
import android.view.View
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import common.util.AppUtils
import instagram.photo.video.downloader.R

class AdLoadListener3 : com.google.android.gms.ads.AdListener {
    val adapter: StoryAdapter2
    val holder: StoryAdapter2.AdHolder
    constructor(adapter: StoryAdapter2, holder: StoryAdapter2.AdHolder) {
        this.adapter = adapter
        this.holder = holder
    }

    override fun onAdLoaded() {
        // Nothing is shown unless the adapter already holds an ad and the item view has a context.
        if(adapter.nativeAd != null && holder.itemView.context != null) {
            val adView = View.inflate(holder.itemView.context,R.layout.app_exit_ad_view,null) as UnifiedNativeAdView
            AppUtils.populateAdView(adapter.nativeAd!!,adView)

            // Old children are removed first, so repeated loads leave exactly one ad view in the
            // slot.
            holder.adView.removeAllViews()
            holder.adView.addView(adView)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("Ad Load Failed", adError.message)
    }
}
