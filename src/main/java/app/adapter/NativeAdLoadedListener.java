/*
 * Receives a loaded native ad and stores it in the ImageListAdapter2's nativeAd field, overwriting
 * any earlier ad, so later reads of that field get the new one.
 */
package app.adapter;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
   public final ImageListAdapter2 adapter;

   @Override
   public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
      ImageListAdapter2 imageAdapter = this.adapter;
      imageAdapter.nativeAd = ad;
   }

   public NativeAdLoadedListener(ImageListAdapter2 adapter) {
      this.adapter = adapter;
   }
}
