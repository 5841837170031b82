/*
 * Prepares shared state and SDKs when the application process starts. onCreate first makes sure
 * the PrefsManager singleton exists and has this application as its context and a private
 * SharedPreferences file. It then initializes the Audience Network and Mobile Ads SDKs and creates
 * an AppOpenManager. Last, it installs a ViewPump interceptor that gives inflated views the
 * Montserrat font by default.
 */
package com.brivovel.quicksave

import android.app.Application
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.brivovel.quicksave.utils.AppOpenManager
import app.InitCompleteListener
import app.data.PrefsManager
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import instagram.photo.video.downloader.BuildConfig
import instagram.photo.video.downloader.R
import j.h.k
import q.b.a.b
import q.b.a.d

class MyApp : Application() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val fontPath = "fonts/Montserrat-Regular.ttf"


    override fun onCreate() {
        super.onCreate()
        // Double-checked creation: the second null check inside the lock stops two threads from
        // each building a PrefsManager. FindProfileActivity and SearchDebounceTimer repeat this
        // block.
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        val prefsManager = PrefsManager.instance!!
        // Context and prefs are filled only while still null, so values already set on the
        // singleton are kept.
        if (prefsManager.context == null) {
            prefsManager.context = this
        }
        if (prefsManager.prefs == null) {
            prefsManager.prefs = prefsManager.context!!.getSharedPreferences("QUICKSAVEDONLOADER", MODE_PRIVATE)
        }
        AudienceNetworkAds.initialize(this)
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        k.j = true
        // The crash handler is only installed for debug builds.
        if (BuildConfig.BUILD_TYPE == "debug") {
            Thread.setDefaultUncaughtExceptionHandler(d(b(this)))
        }

        MobileAds.initialize(this, InitCompleteListener.instance)

        AppOpenManager(this)

        // Views inflated after this call get the font at fontPath, unless they name another font
        // through the fontPath attribute.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath(fontPath)
                            .setFontAttrId(R.attr.fontPath)
                            .build()))
                .build())
    }
}
