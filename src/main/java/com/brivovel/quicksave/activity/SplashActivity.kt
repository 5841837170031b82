package com.brivovel.quicksave.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import app.listeners.GoldUsersFetchRunnable
import app.listeners.StartupActivity
import instagram.photo.video.downloader.R

/**
 * The launcher: shows the app name while StartupActivity's boot loads run, then reads the gold
 * status and opens the home feed or the intro (GoldUsersFetchRunnable, SplashUserSuccessListener).
 * A notification's data reaches it as extras: a screen_name goes to HomeActivity, which opens that
 * screen, through PermissionActivity while storage may not be read.
 */
class SplashActivity : StartupActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (intent.hasExtra("screen_name")) {
            val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            startActivity(Intent(this, if (granted) HomeActivity::class.java else PermissionActivity::class.java).putExtras(intent))
            finish()
            return
        }
        Handler(Looper.getMainLooper()).postDelayed(GoldUsersFetchRunnable(this), 1500)
    }
}
