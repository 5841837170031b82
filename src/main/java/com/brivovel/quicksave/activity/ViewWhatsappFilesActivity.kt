/*
 * Lists the WhatsApp status folder and splits its entries into image and video paths, then shows
 * them in a two-tab ViewPager2. Both lists are filled in onCreate before the StatusPagerAdapter is
 * attached, and the adapter receives the activity itself. A TabLayoutMediator labels the tabs
 * "images" and "videos" from the string resources.
 */
package com.brivovel.quicksave.activity

import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import instagram.photo.video.downloader.R

import common.util.AppUtils
import app.adapter.StatusPagerAdapter
import app.listeners.StartupActivity
import app.listeners.TabTitleConfigurator

import java.io.File

class ViewWhatsappFilesActivity : StartupActivity() {
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    val imagePaths = ArrayList<String>()
    val videoPaths = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_files)

        val titles = arrayOf(getString(R.string.images), getString(R.string.videos))
        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.tab_layout)

        val dirPath = AppUtils.getWhatsappDir(this)
        try {
            val listFiles = File(dirPath).list()
            // A null listing, for a missing folder, makes the !! throw; the catch prints it and
            // leaves both lists empty.
            for (path in listFiles!!) {
                // ".jpg" is tested first, so a name containing both ".jpg" and ".mp4" goes into
                // imagePaths; names with neither are skipped.
                if (path.contains(".jpg")) {
                    imagePaths.add("$dirPath/$path")
                } else if (path.contains(".mp4")) {
                    videoPaths.add("$dirPath/$path")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val pagerAdapter = StatusPagerAdapter(this, true, false)
        viewPager.adapter = pagerAdapter

        val configurationStrategy = TabTitleConfigurator(titles)
        TabLayoutMediator(tabLayout, viewPager, configurationStrategy).attach()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
