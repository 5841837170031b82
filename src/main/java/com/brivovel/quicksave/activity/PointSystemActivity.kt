/*
 * Shows a pager screen with one tab, titled from R.string.rules, whose pages come from
 * SinglePagerAdapter and whose tabs are set up by PointSystemTabConfigurator through
 * TabLayoutMediator. onCreate looks up the views and wires the pager. applyTheme then colors the
 * background, toolbar, header, pager, tab strip, title texts and back icon from the dark-mode
 * preference. The theme is applied in onResume and again whenever a page is selected, so
 * applyTheme relies on onCreate having already assigned the lateinit viewPager and tabLayout.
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
import app.listeners.PointSystemTabConfigurator
import app.listeners.StartupActivity
import app.adapter.SinglePagerAdapter
import app.data.PrefsManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import instagram.photo.video.downloader.R

class PointSystemActivity : StartupActivity() {
    companion object {
        const val initialPage = 0
    }

    /**
     * Both lateinit fields are used in applyTheme without null checks, unlike the nullable views
     * below.
     */
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private var backIcon: AppCompatImageView? = null
    private var headerLayout: RelativeLayout? = null
    private var backgroundLayout: LinearLayout? = null
    private var toolbarLayout: LinearLayout? = null
    private var titleText: AppCompatTextView? = null
    private var subtitleText: AppCompatTextView? = null
    /**
     * Both branches style the same set of views: dark gives the darkBg background with white text,
     * light gives white with black. Unselected tab text stays #767676 in both, and only the
     * selected color changes.
     */
    private fun applyTheme() {
        val prefsManager = PrefsManager.getInstance()!!
        // true is passed as the fallback, the same as in PinActivity.
        if (prefsManager.getBooleanOr("IS_DARK_MODE_ON", true)) {
            backgroundLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            toolbarLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            headerLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.darkBg))
            tabLayout.setBackgroundResource(R.drawable.gradient_bg_no_curve_dark)
            tabLayout.setTabTextColors(Color.parseColor("#767676"), Color.parseColor("#ffffff"))
            tabLayout.setSelectedTabIndicator(R.color.darkBg)
            titleText?.setTextColor(ContextCompat.getColor(this, R.color.white))
            subtitleText?.setTextColor(ContextCompat.getColor(this, R.color.white))
            backIcon?.setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_IN)
        } else {
            backgroundLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            toolbarLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            headerLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            tabLayout.setBackgroundResource(R.drawable.gradient_bg_no_curve)
            tabLayout.setTabTextColors(Color.parseColor("#767676"), Color.parseColor("#000000"))
            tabLayout.setSelectedTabIndicator(R.color.white)
            titleText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            subtitleText?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            backIcon?.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_system)
        // There is one title, which PointSystemTabConfigurator receives for labeling the tabs.
        val tabTitles = arrayOf(getString(R.string.rules))
        backIcon = findViewById(R.id.ivBack)
        backgroundLayout = findViewById(R.id.llBg)
        toolbarLayout = findViewById(R.id.llToolbar)
        headerLayout = findViewById(R.id.rlBg)
        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.tab_layout)
        titleText = findViewById(R.id.tvTitle)
        subtitleText = findViewById(R.id.tvSubTitle)
        backIcon?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The adapter must be set before the mediator is attached, because
        // TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
        viewPager.adapter = SinglePagerAdapter(this)
        // attach links the tab strip to the pager so that selecting either one moves the other.
        TabLayoutMediator(tabLayout, viewPager, PointSystemTabConfigurator(
            tabTitles
        )).attach()
        // Re-apply the theme whenever a page is selected
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Page changes re-run the same coloring that onResume applies.
            override fun onPageSelected(position: Int) {
                applyTheme()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        applyTheme()
    }
}
