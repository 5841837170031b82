/*
 * Receives a loaded native ad and stores it in the StoryAdapter2's nativeAd field, overwriting any
 * ad stored there before, for later reads of that field.
 */
package app.adapter;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class ChatAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
   public final StoryAdapter2 adapter;

   @Override
   public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
      StoryAdapter2 storyAdapter = this.adapter;
      storyAdapter.nativeAd = ad;
   }

   public ChatAdLoadedListener(StoryAdapter2 adapter) {
      this.adapter = adapter;
   }
}
