/*
 * Receives a loaded native ad and stores it in the GameFeedAdapter's nativeAd field, overwriting
 * any earlier ad, for later reads of that field.
 */
package app.adapter;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class PostAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
   public final GameFeedAdapter adapter;

   @Override
   public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
      GameFeedAdapter feedAdapter = this.adapter;
      feedAdapter.nativeAd = ad;
   }

   public PostAdLoadedListener(GameFeedAdapter adapter) {
      this.adapter = adapter;
   }
}
