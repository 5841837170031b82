package com.brivovel.quicksave.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.listeners.GoldUsersFetchRunnable
import app.listeners.StartupActivity
import instagram.photo.video.downloader.R

/**
 * The launcher: shows the app name while StartupActivity's boot loads run, then reads the gold
 * status and opens the home feed or the intro (GoldUsersFetchRunnable, SplashUserSuccessListener).
 */
class SplashActivity : StartupActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Handler(Looper.getMainLooper()).postDelayed(GoldUsersFetchRunnable(this), 1500)
    }
}
