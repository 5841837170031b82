/*
 * Shows saved files in two tabs, images and videos, through a ViewPager2 backed by
 * StatusPagerAdapter with isWhatsapp false and isHidden true. TabLayoutMediator links the tabs to
 * the pages using the titles array, and the "pos" extra picks the starting page. onResume
 * reapplies the dark or light theme to the root, toolbar, pager and tabs every time the screen
 * returns.
 */
package com.brivovel.quicksave.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import instagram.photo.video.downloader.R
import app.adapter.StatusPagerAdapter
import app.data.PrefsManager
import app.listeners.StartupActivity
import app.listeners.ViewFilesBackClickListener
import app.listeners.ViewFilesTabConfigurator

class ViewFilesActivity : StartupActivity() {

    /**
     * Assigned in onCreate, which runs before onResume uses them without null checks.
     */
    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    var rootLayout: LinearLayout? = null
    var toolbarLayout: RelativeLayout? = null
    var backImage: AppCompatImageView? = null
    var typeText: AppCompatTextView? = null

    companion object{
        const val DEFAULT_INT3 = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_files2)
        // Index 0 is images and index 1 is videos; this array is handed to
        // ViewFilesTabConfigurator to label the tabs.
        val tabTitles = arrayOf(getString(R.string.images), getString(R.string.videos))
        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.tab_layout)
        rootLayout = findViewById(R.id.root)
        toolbarLayout = findViewById(R.id.rlToolbar)
        backImage = findViewById(R.id.ivBack)
        typeText = findViewById(R.id.tvType)

        viewPager.adapter = StatusPagerAdapter(this,isWhatsapp = false,isHidden = true)

        // The pager adapter must be set before attach, because TabLayoutMediator builds one tab
        // per adapter page and throws if there is no adapter.
        TabLayoutMediator(tabLayout, viewPager, ViewFilesTabConfigurator(tabTitles))
            .attach()

        // A missing "pos" opens the first tab; ViewPager2 clamps out-of-range values to the
        // adapter's page range.
        viewPager.setCurrentItem(intent.getIntExtra("pos", 0))

        backImage?.setOnClickListener(ViewFilesBackClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        val prefsData = PrefsManager.instance!!
        // Defaults to true, so the dark colours apply until the preference is switched off.
        val isDarkMode = prefsData.getBooleanOr("IS_DARK_MODE_ON", true)
        if (isDarkMode) {
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            toolbarLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            typeText?.setTextColor(ContextCompat.getColor(this, R.color.white))
            backImage?.setColorFilter(
                ContextCompat.getColor(
                    this,
                    android.R.color.white
                ), PorterDuff.Mode.SRC_IN
            )
            viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            tabLayout.setBackgroundResource(R.drawable.gradient_bg_no_curve_dark)
            // Unselected tab text is grey in both themes; selected text is white here and black in
            // the light branch.
            tabLayout.setTabTextColors(Color.parseColor("#767676"), Color.parseColor("#ffffff"))
            tabLayout.setSelectedTabIndicator(R.color.darkBg)
        } else {
            rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            toolbarLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            tabLayout.setBackgroundResource(R.drawable.gradient_bg_no_curve_white)
            tabLayout.setTabTextColors(Color.parseColor("#767676"), Color.parseColor("#000000"))
            tabLayout.setSelectedTabIndicator(R.color.white)
            typeText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            backImage?.setColorFilter(
                ContextCompat.getColor(
                    this,
                    android.R.color.black
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }
}
