/*
 * Hosts a ViewPager2 whose FragmentStateAdapter builds IntroFragment, IntroTwoFragment and
 * IntroThreeFragment for positions 0 to 2. IntroNextClickListener is handed both the pager and the
 * activity to drive the Next button.
 */
package com.brivovel.quicksave.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.listeners.IntroNextClickListener
import app.ui.IntroFragment
import app.ui.IntroThreeFragment
import app.ui.IntroTwoFragment
import instagram.photo.video.downloader.R

/**
 * The first-run walkthrough: three pages, then the login screen.
 */
class IntroActivity : AppCompatActivity() {
    companion object {
        const val INITIAL_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        val viewpager = findViewById<ViewPager2>(R.id.vpIntro)
        viewpager.adapter = object : FragmentStateAdapter(this) {
            // Must match the branches below: any position past 1 falls through to the third page,
            // so raising only the count would repeat IntroThreeFragment.
            override fun getItemCount() = 3

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> IntroFragment()
                1 -> IntroTwoFragment()
                else -> IntroThreeFragment()
            }
        }
        viewpager.currentItem = INITIAL_POSITION
        findViewById<AppCompatButton>(R.id.btnNext).setOnClickListener(IntroNextClickListener(viewpager, this))
    }
}
