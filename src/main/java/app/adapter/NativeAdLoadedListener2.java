package app.adapter;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class NativeAdLoadedListener2 implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
   public final VideoListAdapter adapter;

   /**
    * Stores the loaded ad on VideoListAdapter, where VideoAdListener draws it.
    */
   @Override
   public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
      adapter.nativeAd = ad;
   }

   public NativeAdLoadedListener2(VideoListAdapter adapter) {
      this.adapter = adapter;
   }
}
