/*
 * Receives a loaded native ad and stores it in the StoryAdapter's nativeAd field, overwriting any
 * earlier ad, for later reads of that field.
 */
package app.adapter;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class FeedAdLoadedListener2 implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
   public final StoryAdapter adapter;

   @Override
   public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
      StoryAdapter storyAdapter = this.adapter;
      storyAdapter.nativeAd = ad;
   }

   public FeedAdLoadedListener2(StoryAdapter adapter) {
      this.adapter = adapter;
   }
}
