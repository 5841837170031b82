/*
 * Loads a Google unified native ad into a caller-supplied LinearLayout. The loader's onAdLoaded
 * callback inflates the chosen layout, passes it with the stored nativeAd to populateNativeAdView,
 * and replaces the container's children with the result. nativeAd and adLoader are shared
 * singleton state; nativeAd is read but never assigned in this object.
 */
package app.ads.nativead

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import instagram.photo.video.downloader.R

/**
 * Holds the last loader and ad; the container is filled only if nativeAd is set when onAdLoaded runs.
 */
object NativeAdLoader {
    /**
     * Read in onAdLoaded to fill the view; no code in this object assigns it.
     */
    var nativeAd: UnifiedNativeAd? = null
    /**
     * Replaced on every load, so only the latest loader is kept.
     */
    var adLoader: AdLoader? = null

    /** Loads an unified native ad */
    fun loadNativeAd(
        adunit: String,
        context: Context,
        view: LinearLayout,
        layout: Int
    ) {
        // A layout of 0 selects the default ad_item; any other resource id is inflated as is.
        // Either way, the layout must have a UnifiedNativeAdView root and contain the ad_* ids
        // that populateNativeAdView looks up.
        val layoutToBeUsed = if (layout == 0) R.layout.ad_item else layout
        adLoader = AdLoader.Builder(context, adunit).apply {
            this.forUnifiedNativeAd(NativeAdLoadedListenerHolder.listener)
            this.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e("Ad Load Failed", adError.message)
                }

                override fun onAdLoaded() {
                    nativeAd?.let {
                        val adView = View.inflate(
                            context,
                            layoutToBeUsed, null
                        ) as UnifiedNativeAdView
                        populateNativeAdView(it, adView)
                        // Clears any earlier ad or placeholder so the container holds only the
                        // newest ad view.
                        view.removeAllViews()
                        view.addView(adView)
                    }
                }
            })
            this.withNativeAdOptions(
                NativeAdOptions.Builder()
                    .build()
            )

        }.build()
        // Starts the asynchronous request. The container stays unchanged until onAdLoaded fires,
        // and a failure only writes a log entry.
        adLoader?.loadAd(AdRequest.Builder().build())
    }

    /** Populates native ad view with provided information in an inflated view */
    fun populateNativeAdView(
        nativeAd: UnifiedNativeAd,
        adView: UnifiedNativeAdView
    ) {
        // Each asset view is registered with the UnifiedNativeAdView so the SDK can attribute
        // clicks and impressions. If an id is missing from the inflated layout, the view is null
        // and the casts or visibility writes below throw.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        (adView.headlineView as TextView).text = nativeAd.headline
        adView.mediaView.mediaContent = nativeAd.mediaContent
        // Absent body, call-to-action, rating and advertiser use INVISIBLE, which keeps their
        // space in the layout. Absent icon, price and store use GONE, which collapses it.
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView)
                .setImageDrawable(
                    nativeAd.icon.drawable
                )
            adView.iconView.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView.visibility = View.GONE
        } else {
            adView.priceView.visibility = View.GONE
            (adView.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            adView.storeView.visibility = View.GONE
        } else {
            adView.storeView.visibility = View.GONE
            (adView.storeView as TextView).text = nativeAd.store
        }
        // starRating is a Double, and the null check makes the double-bang below hold. For
        // example, 4.5 becomes 4.5f on the RatingBar.
        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }
        // Called last, after every asset view is registered and filled, so the ad is bound to a
        // fully prepared view.
        adView.setNativeAd(nativeAd)
    }
}
