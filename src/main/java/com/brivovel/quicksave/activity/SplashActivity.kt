package com.brivovel.quicksave.activity

import android.os.Bundle
import app.listeners.StartupActivity
import instagram.photo.video.downloader.R

/**
 * The launcher: shows the app name while StartupActivity's boot loads run.
 */
class SplashActivity : StartupActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }
}
