/*
 * Receives a loaded native ad and stores it in the ImageFeedAdapter's nativeAd field, overwriting
 * any earlier ad, for later reads of that field.
 */
package app.adapter;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class VideoAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
   public final ImageFeedAdapter adapter;

   @Override
   public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
      ImageFeedAdapter feedAdapter = this.adapter;
      feedAdapter.nativeAd = ad;
   }

   public VideoAdLoadedListener(ImageFeedAdapter adapter) {
      this.adapter = adapter;
   }
}
