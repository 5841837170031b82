package com.brivovel.quicksave.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.MediaUrls;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzamu;
import com.google.android.gms.internal.ads.zzsg;
import com.google.android.gms.internal.ads.zzsw;
import com.google.android.gms.internal.ads.zzvn;
import com.google.android.gms.internal.ads.zzvp;
import com.google.android.gms.internal.ads.zzvu;
import com.google.android.gms.internal.ads.zzvz;
import com.google.android.gms.internal.ads.zzwo;
import com.google.android.gms.internal.ads.zzxg;
import com.brivovel.quicksave.MyApp;
import com.brivovel.quicksave.activity.HomeFeedActivity;
import com.brivovel.quicksave.activity.SplashActivity;

import h.q.e;
import h.q.i_2;
import h.q.r_2;
import h.q.s_2;

import j.i.b.b.e2.k_2;
import j.i.b.d.g.a.sf0;

import java.util.Date;
import java.util.Objects;

/**
 * Loads an app open ad and shows it when the home feed or splash activity starts, tracking the
 * current activity through lifecycle callbacks.
 */
public class AppOpenManager implements i_2, Application.ActivityLifecycleCallbacks {

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MyApp application;
    public Activity currentActivity;

    /**
     * Epoch milliseconds of the last successful load; 0 until an ad arrives.
     */
    public long loadTime = 0;

    /**
     * Static, so the flag is shared by every instance.
     */
    public static boolean isShowingAd;
    public boolean showRequested = false;

    public AppOpenManager(MyApp myApplication) {
        this.application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        s_2.i.f.a(this);
    }

    /**
     * Request an ad
     */
    public void fetchAd() {
        // Returns early while a fresh ad is held, so a loaded ad is never replaced by a new
        // request.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void c(AppOpenAd ad) {
                // Only a successful load sets the ad and its time. A failure only logs, leaving
                // any earlier ad in place.
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }

            @Override
            public void b(LoadAdError loadAdError) {
                Log.d("AppOpenManager", loadAdError.b);
            }

        };
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        Preconditions.j(application, "Context cannot be null.");
        Preconditions.j("ca-app-pub-0000000000000000/0000000000", "adUnitId cannot be null.");
        Preconditions.j(request, "AdRequest cannot be null.");
        zzsw adLoader = new zzsw(application, "ca-app-pub-0000000000000000/0000000000", request.a(), 1, loadCallback);
        try {
            // Create the remote ad manager and start loading the app open ad
            zzvp adSize = zzvp.u1();
            zzvz clientApi = zzwo.j.b;
            Context context = adLoader.b;
            String adUnitId = adLoader.c;
            zzamu adapterCreator = adLoader.g;
            Objects.requireNonNull(clientApi);
            adLoader.a = (zzxg) new sf0(clientApi, context, adSize, adUnitId, adapterCreator).b(context, false);
            zzvu listener = new zzvu(adLoader.e);
            adLoader.a.m6(listener);
            adLoader.a.X4(new zzsg(adLoader.f));
            adLoader.a.j1(zzvn.a(adLoader.b, adLoader.d));
        } catch (RemoteException e) {
            // When the remote call fails, no load is started and appOpenAd is unchanged.
            k_2.X1("#007 Could not call remote method.", e);
        }
    }

    /**
     * @return whether a loaded ad is available and was loaded less than four hours ago
     */
    public boolean isAdAvailable() {
        // 14400000 ms = 4 × 60 × 60 × 1000, which is four hours.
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
            // Set before the ad is shown, so a repeated call while this show is in progress is
            // refused.
            showRequested = true;
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void a() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            // The fetch must come after the ad is cleared, because fetchAd()
                            // returns early while an ad is still available.
                            fetchAd();
                        }

                        @Override
                        public void b(AdError adError) {

                        }

                        @Override
                        public void c() {
                            // Set only once the ad is actually displayed. A show failure in b()
                            // leaves it unchanged.
                            isShowingAd = true;
                        }
                    };

            // Shown over the activity recorded by the most recent start or resume.
            appOpenAd.a(currentActivity, fullScreenContentCallback);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // If a fresh ad is already held, this fetch does nothing.
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        if (MediaUrls.currentDir.equals("false")) {
            // Only these two activities trigger a show at activity start.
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
        currentActivity = null;
    }

    /**
     * Also tries to show at the lifecycle start event. Because of isShowingAd and showRequested,
     * only one of this call and onActivityStarted can begin a show.
     */
    @r_2(e.a.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }
}
