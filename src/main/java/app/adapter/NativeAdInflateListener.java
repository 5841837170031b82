/*
 * Fills a feed ad row once a native ad finishes loading. The ad is stored on the holder, a new ad
 * view is inflated from item_feed_ad and populated with that ad, then it replaces whatever the
 * holder's ad container held and is made visible.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import instagram.photo.video.downloader.R;

public final class NativeAdInflateListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
   public final FeedAdapter2.AdViewHolder holder;

   @Override
   public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
      FeedAdapter2.AdViewHolder adHolder = this.holder;
      adHolder.setNativeAd(ad);
      // The check reads the ad back from the holder rather than the argument, so a null ad leaves
      // the row untouched.
      if (adHolder.getNativeAd() != null) {
         adHolder.setAdView((UnifiedNativeAdView)LayoutInflater.from(adHolder.itemView.getContext()).inflate(R.layout.item_feed_ad, null));

         try {
            UnifiedNativeAd loadedAd = adHolder.getNativeAd();
            adHolder.populateAdView(loadedAd, adHolder.getAdView());
         } catch (Exception e) {
            e.printStackTrace();
         }

         LinearLayout container = adHolder.getAdContainer();
         // Clearing the container first keeps a single ad view in it when the same holder receives
         // a later ad.
         container.removeAllViews();
         LinearLayout containerForAd = adHolder.getAdContainer();
         containerForAd.addView(adHolder.getAdView());
         FrameLayout adView = adHolder.getAdView();
         // 0 is View.VISIBLE.
         adView.setVisibility(0);
      }

   }

   public NativeAdInflateListener(FeedAdapter2.AdViewHolder holder) {
      this.holder = holder;
   }
}
