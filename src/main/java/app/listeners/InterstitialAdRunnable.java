/*
 * Counts a download in shared preferences and, on every second download, shows an interstitial ad
 * from the network named in MediaUrls.userNames. The count is read, incremented and written back
 * through the PrefsManager singleton, created on first use. Ads are considered only when the count
 * is even, MediaUrls.currentDir is the string "false" and userNames has entries; the "DOWNLOAD"
 * entry then picks AdMob for "GOOGLE" or Facebook for "FB", and any other value shows nothing.
 * After an ad is shown, the activity loads a fresh one.
 */
package app.listeners;

import com.google.android.gms.ads.InterstitialAd;
import app.MediaUrls;
import app.data.PrefsManager;
import com.brivovel.quicksave.activity.ViewImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdRunnable implements Runnable {
    public final ViewImageActivity activity;

    public InterstitialAdRunnable(ViewImageActivity viewImageActivity) {
        this.activity = viewImageActivity;
    }

    @Override
    public final void run() {
        ViewImageActivity viewImageActivity = this.activity;
        Class<PrefsManager> prefsClass = PrefsManager.class;
        Intrinsics.checkNotNullParameter(viewImageActivity, "this$0");
        // Lazily create the shared preferences singleton
        if (PrefsManager.instance == null) {
            // The second check under the class lock stops a thread that waited for the lock from
            // replacing an instance another thread just created.
            synchronized (prefsClass) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = new PrefsManager(null);
                }
            }
        }
        PrefsManager readPrefs = PrefsManager.instance;
        Intrinsics.checkNotNull(readPrefs);
        // The stored count plus one is this download's number; for example, 3 stored gives 4,
        // which is written back below.
        int downloadCount = readPrefs.getInt("DOWNLOAD_COUNT") + 1;
        if (PrefsManager.instance == null) {
            synchronized (prefsClass) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = new PrefsManager(null);
                }
            }
        }
        PrefsManager writePrefs = PrefsManager.instance;
        Intrinsics.checkNotNull(writePrefs);
        writePrefs.putInt("DOWNLOAD_COUNT", downloadCount);
        // Returns on odd counts, so 4 goes on to the ad checks and 5 returns; the last test
        // returns when userNames is empty.
        if (downloadCount % 2 != 0 || !Intrinsics.areEqual(MediaUrls.currentDir, "false") || !(!MediaUrls.userNames.isEmpty())) {
            return;
        }
        if (Intrinsics.areEqual(MediaUrls.userNames.get("DOWNLOAD"), "GOOGLE")) {
            InterstitialAd interstitialAd = viewImageActivity.admobInterstitial;
            if (interstitialAd != null) {
                // If the ad has not finished loading, this turn shows nothing and asks for no
                // reload.
                Boolean loaded = interstitialAd.isLoaded();
                Intrinsics.checkNotNull(loaded);
                if (loaded.booleanValue()) {
                    InterstitialAd interstitialAd2 = viewImageActivity.admobInterstitial;
                    if (interstitialAd2 != null) {
                        interstitialAd2.show();
                    }
                    // Loads a new ad right after showing, so a later even count can find one
                    // ready.
                    viewImageActivity.loadAdmobInterstitial();
                }
            }
        } else if (Intrinsics.areEqual(MediaUrls.userNames.get("DOWNLOAD"), "FB")) {
            com.facebook.ads.InterstitialAd interstitialAd3 = viewImageActivity.facebookInterstitial;
            if (interstitialAd3 != null) {
                Boolean isAdLoaded = interstitialAd3.isAdLoaded();
                Intrinsics.checkNotNull(isAdLoaded);
                if (isAdLoaded.booleanValue()) {
                    com.facebook.ads.InterstitialAd interstitialAd4 = viewImageActivity.facebookInterstitial;
                    if (interstitialAd4 != null) {
                        interstitialAd4.show();
                    }
                    // Same reload after showing, for the Facebook ad.
                    viewImageActivity.loadFacebookInterstitial();
                }
            }
        }
    }
}
