/*
 * Fills a video list row's UnifiedNativeAdView once an ad has loaded. It reads the nativeAd held
 * by VideoListAdapter and draws nothing if that field is still null. It first registers each asset
 * view of the row's layout on the ad view. It then copies each asset the ad carries into its view
 * and hides the views whose asset is absent. Last, it attaches the ad with setNativeAd. A failed
 * load is only logged.
 */
package app.adapter

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import instagram.photo.video.downloader.R

class VideoAdListener(
    private val adAdapter: VideoListAdapter,
    private val holder: VideoListAdapter.VideoViewHolder
) : AdListener() {
    override fun onAdLoaded() {
        // nativeAd is one field on the adapter, so every ad row filled here shows whichever ad
        // object is stored there when the callback runs.
        if (adAdapter.nativeAd != null && holder.itemView.context != null) {
            // Set the media view.
            val adView: UnifiedNativeAdView = holder.adView
            adView.mediaView = adView.findViewById(R.id.ad_media)
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView =
                adView.findViewById(R.id.ad_advertiser)

            // Some assets are guaranteed to be in every UnifiedNativeAd.
            (adView.headlineView as TextView).text =
                adAdapter.nativeAd!!.headline
            // Media content is set without a null check, like the headline above.
            adView.mediaView
                .setMediaContent(adAdapter.nativeAd!!.mediaContent)

            // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
            // check before trying to display them.
            if (adAdapter.nativeAd!!.body == null) {
                // INVISIBLE keeps the view's space, so the ad card's layout does not shift when
                // the body is missing.
                adView.bodyView.visibility = View.INVISIBLE
            } else {
                adView.bodyView.visibility = View.VISIBLE
                (adView.bodyView as TextView).text =
                    adAdapter.nativeAd!!.body
            }
            // The call-to-action view is cast to Button, so the layout's ad_call_to_action must be
            // a Button or a subclass of it.
            if (adAdapter.nativeAd!!.callToAction == null) {
                adView.callToActionView.visibility = View.INVISIBLE
            } else {
                adView.callToActionView.visibility = View.VISIBLE
                (adView.callToActionView as Button).text =
                    adAdapter.nativeAd!!.callToAction
            }
            // A missing icon uses GONE, so it gives up its layout space, unlike the other optional
            // assets, which stay INVISIBLE and keep theirs.
            if (adAdapter.nativeAd!!.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView)
                    .setImageDrawable(
                        adAdapter.nativeAd!!.icon.drawable
                    )
                adView.iconView.visibility = View.VISIBLE
            }
            if (adAdapter.nativeAd!!.price == null) {
                adView.priceView.visibility = View.INVISIBLE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text =
                    adAdapter.nativeAd!!.price
            }
            if (adAdapter.nativeAd!!.store == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text =
                    adAdapter.nativeAd!!.store
            }
            // starRating is null-checked first, and its value is converted to Float for the RatingBar.
            if (adAdapter.nativeAd!!.starRating == null) {
                // A missing rating hides the bar but keeps its space; a present one, e.g. 4.5 as a
                // Double, becomes 4.5f on the RatingBar.
                adView.starRatingView.visibility =
                    View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = adAdapter.nativeAd!!.starRating!!
                    .toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }
            // Advertiser is handled like price and store: text is set first, then the view is made
            // visible.
            if (adAdapter.nativeAd!!.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text =
                    adAdapter.nativeAd!!.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }

            // Assign native ad object to the native view.
            adView.setNativeAd(adAdapter.nativeAd!!)
        }
    }

    /**
     * The row keeps the visibility that onBindViewHolder gave it, so on failure the empty ad view
     * stays shown in place of the video.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("Ad Load Failed", adError.message)
    }
}
