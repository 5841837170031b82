/*
 * Receives a loaded native ad and stores it in the PointSystemAdapter's nativeAd field,
 * overwriting any earlier ad, so later reads of that field see the new ad.
 */
package app.adapter;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class StoryAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
   public final PointSystemAdapter adapter;

   @Override
   public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
      PointSystemAdapter pointAdapter = this.adapter;
      pointAdapter.nativeAd = ad;
   }

   public StoryAdLoadedListener(PointSystemAdapter adapter) {
      this.adapter = adapter;
   }
}
