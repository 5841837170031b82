/*
 * Receives a loaded native ad and assigns it to the LeaderboardAdapter's nativeAd field,
 * overwriting any earlier ad, so later reads of that field see the newest one.
 */
package app.adapter;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class FeedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
   public final LeaderboardAdapter adapter;

   @Override
   public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
      LeaderboardAdapter leaderboardAdapter = this.adapter;
      leaderboardAdapter.nativeAd = ad;
   }

   public FeedAdLoadedListener(LeaderboardAdapter adapter) {
      this.adapter = adapter;
   }
}
