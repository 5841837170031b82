/*
 * Shows an activity with two tabs, titled images and videos, in a ViewPager2 and TabLayout, themed
 * from the stored dark-mode flag and optionally topped by a banner ad. onCreate binds the views,
 * sets the back listener and picks the ad network. It then posts LoadMediaFilesRunnable with the
 * tab titles to the main looper, so media loading starts only after onCreate returns. onResume
 * calls updateTheme on every return to the screen, so a theme change made elsewhere applies here.
 */
package com.brivovel.quicksave.fragment

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import instagram.photo.video.downloader.R
import common.util.AppUtils
import app.ui.BackPressClickListener
import app.ui.LoadMediaFilesRunnable
import app.MediaUrls
import app.data.PrefsManager
import app.listeners.StartupActivity

class WhatsAppDownloaderActivity : StartupActivity() {

    /**
     * Assigned in onCreate; updateTheme reads both without null checks, so calling it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var view_pager: ViewPager2
    lateinit var tab_layout: TabLayout
    @JvmField val imagePaths = ArrayList<String>()
    @JvmField val videoPaths = ArrayList<String>()
    var bgView: View? = null
    var toolbarLayout: RelativeLayout? = null
    var backButton: AppCompatImageView? = null
    var typeText: AppCompatTextView? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Reads the flag with true as the second argument to getBooleanOr and recolors the pager,
     * toolbar, tab strip, title and back arrow. Unselected tab text stays the same gray in both
     * modes, while the selected tab is white on dark and black on light.
     */
    fun updateTheme() {
        // lazily create the shared preferences manager
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        val prefs = PrefsManager.instance!!
        if (prefs.getBooleanOr("IS_DARK_MODE_ON", true)) {
            // enable into dark mode
            bgView?.visibility = View.VISIBLE
            view_pager.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            toolbarLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            tab_layout.setBackgroundResource(R.drawable.gradient_bg_no_curve_dark)
            tab_layout.setTabTextColors(Color.parseColor("#767676"), Color.parseColor("#ffffff"))
            tab_layout.setSelectedTabIndicator(R.color.darkBg)
            typeText?.setTextColor(ContextCompat.getColor(this, R.color.white))
            // SRC_IN tints only the icon's opaque pixels, so its shape stays and only its color
            // changes.
            backButton?.setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_IN)
        } else {
            // enable into light mode
            bgView?.visibility = View.GONE
            view_pager.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecondaryBg))
            toolbarLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSecondaryBg))
            tab_layout.setBackgroundResource(R.drawable.gradient_bg_no_curve_white)
            tab_layout.setTabTextColors(Color.parseColor("#767676"), Color.parseColor("#000000"))
            tab_layout.setSelectedTabIndicator(R.color.white)
            typeText?.setTextColor(ContextCompat.getColor(this, R.color.darkBg))
            backButton?.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whatsapp_downloader)

        val tabs = arrayOf(
            getString(R.string.images),
            getString(R.string.videos)
        )

        // initialize view pager and tab layout
        view_pager = findViewById(R.id.view_pager)
        tab_layout = findViewById(R.id.tab_layout)

        toolbarLayout = findViewById(R.id.rlToolbar)
        bgView = findViewById(R.id.bgView)
        backButton = findViewById(R.id.ivBack)
        typeText = findViewById(R.id.tvType)

        // set on click listener for back button
        backButton?.setOnClickListener(BackPressClickListener(this))

        // load ads if not subscribed

        // check domain config and view ads if enabled
        if (MediaUrls.currentDir == "false") {

            // lazily create the shared preferences manager
            if (PrefsManager.instance == null) {
                synchronized(PrefsManager::class.java) {
                    if (PrefsManager.instance == null) {
                        PrefsManager.instance = PrefsManager(null)
                    }
                }
            }
            // Same rule as the settings screen, except that an empty userNames map falls back to
            // the Google Mobile Ads banner instead of loadFacebookBanner. A SETTINGS value other
            // than GOOGLE or FB loads nothing.
            if (MediaUrls.userNames.isNotEmpty()) {
                if (MediaUrls.userNames["SETTINGS"] == "GOOGLE") {
                    val mAdView = findViewById<AdView>(R.id.adView)
                    val adRequest = AdRequest.Builder().build()
                    mAdView.loadAd(adRequest)
                } else if (MediaUrls.userNames["SETTINGS"] == "FB") {
                    AppUtils.loadFacebookBanner(
                        this,
                        "YOUR_FB_PLACEMENT_ID",
                        findViewById(R.id.llFbAdView)
                    )
                }
            } else {
                val mAdView = findViewById<AdView>(R.id.adView)
                val adRequest = AdRequest.Builder().build()
                mAdView.loadAd(adRequest)
            }
        }

        // A zero delay still queues the runnable behind the current main-thread message instead of
        // running it inline, so it runs after onCreate finishes and every view above is bound.
        android.os.Handler(Looper.getMainLooper()).postDelayed(LoadMediaFilesRunnable(this, tabs), 0)
    }

    override fun onResume() {
        super.onResume()

        updateTheme()
    }
}
