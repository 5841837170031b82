/*
 * Opens the game page in a Chrome custom tab with the app's base color on the toolbar, then closes
 * itself, so this activity only launches the tab and does not remain on screen.
 */
package com.brivovel.quicksave

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import instagram.photo.video.downloader.R

class GameZopCustomTabActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gamezop_custom_tab)

        val builder = CustomTabsIntent.Builder()
        val params = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(this, R.color.colorBase))
            .build()

        builder.setDefaultColorSchemeParams(params)
        builder.setUrlBarHidingEnabled(true)
        builder.setInstantAppsEnabled(true)

        val customTabsIntent = builder.build()
        // Pinning the package limits the launch to Chrome; when it is not installed, launchUrl
        // throws ActivityNotFoundException, which the catch swallows, so no tab appears.
        customTabsIntent.intent.setPackage("com.android.chrome")
        try {
            customTabsIntent.launchUrl(this@GameZopCustomTabActivity, Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"))
        } catch (ignored: ActivityNotFoundException) {
        }

        // finish runs whether the launch succeeded or not.
        finish()
    }
}
