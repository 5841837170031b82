/*
 * Shows three pages titled Hashtags, Captions and Hashtags Generator, with a TabLayout and a
 * ViewPager2 kept in step in both directions. HomePagerAdapter supplies the pages. The tab
 * listener scrolls the pager to the tapped tab's index, and the page callback selects the tab at
 * the swiped page's index. CaptionBackClickListener handles the back icon.
 */
package com.brivovel.quicksave.activity

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.adapter.HomePagerAdapter
import app.listeners.CaptionBackClickListener
import com.google.android.material.tabs.TabLayout
import instagram.photo.video.downloader.R

class CaptionHashtagActivity : AppCompatActivity() {
    private var tabLayout: TabLayout? = null
    private var backButton: AppCompatImageView? = null
    private var viewPager: ViewPager2? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_caption_hashtag)

        val root = findViewById<ConstraintLayout>(R.id.root)

        val rlToolbar = findViewById<RelativeLayout>(R.id.rlBack)

        backButton = findViewById(R.id.ivBack)

        val tvType = findViewById<AppCompatTextView>(R.id.tvType)

        tabLayout = findViewById(R.id.tabLayout2)
        viewPager = findViewById(R.id.viewPager2)
        backButton?.setOnClickListener(CaptionBackClickListener(this))
        viewPager?.setAdapter(
            HomePagerAdapter(
                supportFragmentManager,
                lifecycle
            )
        )
        // Tabs and pages are linked only by index, so the order of these three tabs must match the
        // page order of HomePagerAdapter.
        tabLayout?.newTab()?.apply { this.text = "Hashtags" }
            ?.let { tabLayout?.addTab(it) }

        tabLayout?.newTab()?.apply { this.text = "Captions" }
            ?.let { tabLayout?.addTab(it) }
        tabLayout?.newTab()?.apply { this.text = "Hashtags Generator" }
            ?.let { tabLayout?.addTab(it) }

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // After a swipe, this runs for the tab that was just selected and asks for the page
            // already shown. After a tap, the resulting onPageSelected reselects the current tab,
            // which TabLayout reports to onTabReselected instead, so the two listeners do not
            // loop.
            override fun onTabSelected(tab: TabLayout.Tab?) {

                if(tab!=null) {
                    val position = tab.position
                    viewPager?.setCurrentItem(position, true)
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                // getTabAt returns null for an index with no tab, so the adapter's page count
                // needs to stay within the three tabs.
                tabLayout?.selectTab(tabLayout?.getTabAt(position),true)

            }
        })

    }

}
