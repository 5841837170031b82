/*
 * Shows an app-open ad when the app returns to the foreground, or when HomeFeedActivity or
 * SplashActivity starts. It registers both for activity callbacks, which track the current
 * activity, and for process-wide ON_START. A loaded ad stays usable for four hours; after it is
 * dismissed the ad is dropped and a new one requested. Showing is refused while an ad is on screen
 * or a show is pending, and unless MediaUrls.currentDir equals "false". Nothing shows until
 * fetchAd has completed a load.
 */
package com.brivovel.quicksave.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.MediaUrls;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.brivovel.quicksave.MyApp;
import com.brivovel.quicksave.activity.HomeFeedActivity;
import com.brivovel.quicksave.activity.SplashActivity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Non-null from a successful load until the ad is dismissed.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MyApp application;
    public Activity currentActivity;

    /**
     * Epoch milliseconds of the last successful load, read by isAdAvailable.
     */
    public long loadTime = 0;

    /**
     * Static, so the flag is shared by every instance.
     */
    public static boolean isShowingAd;
    public boolean showRequested = false;

    public AppOpenManager(MyApp myApplication) {
        this.application = myApplication;
        // Registration happens in the constructor, so tracking begins as soon as the manager is
        // created.
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad
     */
    public void fetchAd() {
        // Returns early when a fresh ad is already cached, so repeated calls do not replace it.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // Starts the four-hour validity window.
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AppOpenManager", loadAdError.getMessage());
            }

        };
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        AppOpenAd.load(application, "ca-app-pub-0000000000000000/0000000000", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * @return whether a loaded ad is available and was loaded less than four hours ago
     */
    public boolean isAdAvailable() {
        // 14400000 ms is 4 × 60 × 60 × 1000. An ad loaded at time t counts as available until just
        // before t plus four hours.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable() && !showRequested && MediaUrls.currentDir.equals("false")) {
            Log.d("AppOpenManager", "Will show ad.");
            // Set before show() because a single foregrounding triggers both onActivityStarted and
            // onStart; the flag stops the second call from showing again.
            showRequested = true;
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            showRequested = false;
                            // Starts loading the next ad straight away.
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The failed ad stays in appOpenAd, so a later call may try to show it
                            // again.
                            showRequested = false;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set only once the ad is actually displayed. A show failure
                            // leaves it unchanged.
                            isShowingAd = true;
                        }
                    };

            // Shown on the most recently started or resumed activity.
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Every refused show also asks for an ad; fetchAd returns at once if a fresh one is
            // cached.
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The string flag must equal "false" for either of these activities to trigger a show.
        if (MediaUrls.currentDir.equals("false")) {
            if (currentActivity instanceof HomeFeedActivity || currentActivity instanceof SplashActivity) {
                showAdIfAvailable();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the one stored.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Process ON_START fires each time the app comes back to the foreground.
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }
}
