/*
 * When MediaUrls.currentDir is the string "false", starts two interstitial loads for the home
 * feed. The first goes through InterstitialAdLoader with HomeFeedCloseListener, and the second
 * goes through InterstitialAdHelper with the app_exit_interstitial unit and HomeFeedExitListener.
 * Any other value, null included, skips both.
 */
package app.listeners;

import com.brivovel.quicksave.activity.HomeFeedActivity;

import app.MediaUrls;
import app.ads.interstitial.InterstitialAdLoader;
import app.ads.nativead.InterstitialAdHelper;
import instagram.photo.video.downloader.R;
import kotlin.jvm.internal.Intrinsics;

public final class HomeFeedAdsRunnable implements Runnable {
    public final HomeFeedActivity activity;

    public HomeFeedAdsRunnable(HomeFeedActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        HomeFeedActivity homeFeedActivity = this.activity;
        boolean z = HomeFeedActivity.isVisible;
        Intrinsics.checkNotNullParameter(homeFeedActivity, "this$0");

        // areEqual tolerates null. The check is repeated before the second load, so that load
        // reads currentDir again after the first call returns.
        if (Intrinsics.areEqual(MediaUrls.currentDir, "false")) {
            InterstitialAdLoader.INSTANCE.loadInterstitialAd("YOUR_PLACEMENT_ID",
                    homeFeedActivity, new HomeFeedCloseListener(homeFeedActivity));
        }
        if (Intrinsics.areEqual(MediaUrls.currentDir, "false")) {
            String string = homeFeedActivity.getString(R.string.app_exit_interstitial);
            // Throws, with this text as the message, only if getString returned null.
            Intrinsics.checkNotNullExpressionValue(string, "if (BuildConfig.DEBUG) {\n" +
                    "                getString(R.string.download_interstitial_test)\n" +
                    "            } else {\n" +
                    "                getString(R.string.app_exit_interstitial)\n" +
                    "            }");

            InterstitialAdHelper.INSTANCE.loadInterstitialAd(string,
                    homeFeedActivity, new HomeFeedExitListener(homeFeedActivity));
        }
    }
}
