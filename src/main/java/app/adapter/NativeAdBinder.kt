/*
 * Listens to one native ad load started by ImageListAdapter and, on success, fills that row's
 * UnifiedNativeAdView with the ad held in the adapter's nativeAd. It first registers each asset
 * view on the ad view, then copies the headline, media and optional assets, and only then hands
 * the ad to the view. A failed load is only logged, so the row keeps an unfilled ad view.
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
import instagram.photo.video.downloader.R

class NativeAdBinder(
    private val adapter: ImageListAdapter,
    private val holder: ImageListAdapter.ImageViewHolder
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e("Ad Load Failed", adError.message)
    }

    override fun onAdLoaded() {
        // Nothing is bound while the adapter holds no ad; the ad used is the adapter's current
        // nativeAd, which is the most recent one stored.
        adapter.nativeAd?.let {
            holder.itemView.context?.let { _ ->
                val adView = holder.adView

                // Set the media view.
                adView.mediaView = adView.findViewById(R.id.ad_media)

                // Set other ad assets.
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                adView.bodyView = adView.findViewById(R.id.ad_body)
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.ad_app_icon)
                adView.priceView = adView.findViewById(R.id.ad_price)
                adView.starRatingView = adView.findViewById(R.id.ad_stars)
                adView.storeView = adView.findViewById(R.id.ad_store)
                adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

                (adView.headlineView as TextView).text = it.headline
                adView.mediaView.setMediaContent(it.mediaContent)

                // A missing text asset becomes INVISIBLE and keeps its space in the layout,
                // whereas a missing icon below becomes GONE and frees its space.
                if (it.body == null) {
                    adView.bodyView.visibility = View.INVISIBLE
                } else {
                    adView.bodyView.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = it.body
                }

                if (it.callToAction == null) {
                    adView.callToActionView.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView.visibility = View.VISIBLE
                    (adView.callToActionView as Button).text = it.callToAction
                }

                if (it.icon == null) {
                    adView.iconView.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(
                        it.icon.drawable
                    )
                    adView.iconView.visibility = View.VISIBLE
                }

                if (it.price == null) {
                    adView.priceView.visibility = View.INVISIBLE
                } else {
                    adView.priceView.visibility = View.VISIBLE
                    (adView.priceView as TextView).text = it.price
                }

                if (it.store == null) {
                    adView.storeView.visibility = View.INVISIBLE
                } else {
                    adView.storeView.visibility = View.VISIBLE
                    (adView.storeView as TextView).text = it.store
                }

                if (it.starRating == null) {
                    adView.starRatingView.visibility = View.INVISIBLE
                } else {
                    (adView.starRatingView as RatingBar).rating = it.starRating!!.toFloat()
                    adView.starRatingView.visibility = View.VISIBLE
                }

                if (it.advertiser == null) {
                    adView.advertiserView.visibility = View.INVISIBLE
                } else {
                    (adView.advertiserView as TextView).text = it.advertiser
                    adView.advertiserView.visibility = View.VISIBLE
                }

                // Called after every asset view is registered and filled, so the ad view already
                // has all of them when it takes the ad.
                adView.setNativeAd(it)
            }
        }
    }
}
