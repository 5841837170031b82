/*
 * loadNativeAd builds an AdLoader whose onAdLoaded inflates a layout, fills it from the stored
 * nativeAd and swaps it into the given LinearLayout. populateNativeAdView binds to the ids icon,
 * stars, headline, body, call_to_action, price and playAttributions, and NativeAdListener also
 * calls it. nativeAd and adLoader are shared singleton state; nativeAd is read here but never
 * assigned in this object.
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

object NativeAdPopulator {
    /**
     * Also read by NativeAdListener, so both paths fill their views from this one ad.
     */
    var nativeAd: UnifiedNativeAd? = null
    var adLoader: AdLoader? = null

    /** Loads an unified native ad */
    fun loadNativeAd(
        adunit: String,
        context: Context,
        view: LinearLayout,
        layout: Int
    ) {
        // 0 selects ad_item. A custom layout must have a UnifiedNativeAdView root and every id
        // that populateNativeAdView looks up, such as icon and headline.
        val layoutToBeUsed = if (layout == 0) R.layout.ad_item else layout
        adLoader = AdLoader.Builder(context, adunit).apply {
            this.forUnifiedNativeAd(NativeAdOnLoadListenerHolder.listener)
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
                        // Removes previous children so the container shows only this ad.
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
        // Asynchronous: nothing changes in the container until onAdLoaded, and failures are only
        // logged.
        adLoader?.loadAd(AdRequest.Builder().build())
    }

    fun populateNativeAdView(
        nativeAd: UnifiedNativeAd,
        adView: UnifiedNativeAdView
    ) {
        // Each asset view is looked up and registered with adView so the SDK can attribute clicks
        // and impressions. A missing id fails as soon as the null result is assigned to the
        // non-null local.
        val iconView: ImageView = adView.findViewById(R.id.icon)
        Log.e("nativead", "ad body : ${nativeAd.body}")

        val iconImage = nativeAd.icon
        adView.iconView = iconView
        if (iconImage == null) adView.iconView.visibility = View.GONE else {
            (adView.iconView as ImageView).setImageDrawable(iconImage.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        val starView: View = adView.findViewById(R.id.stars)
        adView.starRatingView = starView
        // An absent rating hides the stars with INVISIBLE, keeping their space. A present one such
        // as 4.0 is converted to 4.0f.
        if (nativeAd.starRating == null) adView.starRatingView.visibility = View.INVISIBLE else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        val headlineView: TextView = adView.findViewById(R.id.headline)
        adView.headlineView = headlineView
        adView.headlineView.visibility = View.VISIBLE
        (adView.headlineView as TextView).text = nativeAd.headline

        val bodyView: TextView = adView.findViewById(R.id.body)
        adView.bodyView = bodyView
        // Body and call-to-action are shown unconditionally, so a null body or callToAction leaves
        // the text empty.
        adView.bodyView.visibility = View.VISIBLE
        (adView.bodyView as TextView).text = nativeAd.body

        val callToActionView: Button = adView.findViewById(R.id.call_to_action)
        adView.callToActionView = callToActionView
        adView.callToActionView.visibility = View.VISIBLE
        (adView.callToActionView as Button).text = nativeAd.callToAction

        val priceView: TextView = adView.findViewById(R.id.price)
        adView.priceView = priceView
        // Price collapses with GONE when absent and is shown otherwise.
        if (nativeAd.price == null) {
            adView.priceView.visibility = View.GONE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        val playAttributions: ImageView = adView.findViewById(R.id.playAttributions)
        if(nativeAd.price == null || nativeAd.starRating == null)
        {
            playAttributions.visibility = View.GONE
        }
        else
        {
            playAttributions.visibility = View.GONE
        }


        // Bound last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd)
    }
}
