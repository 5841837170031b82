/*
 * Maps bottom-navigation taps to ViewPager pages 0 to 3. Leaving for tools, downloads or
 * instaboard first takes the fragment at index 0 of the pager adapter's list, casts it to
 * FeedFragment and calls refreshVisibleItem, then switches the page.
 */
package app.listeners

import android.view.MenuItem
import app.ui.FeedFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brivovel.quicksave.activity.HomeFeedActivity
import instagram.photo.video.downloader.R

class HomeNavListener(private val activity: HomeFeedActivity) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.home -> {
                activity.viewPager?.currentItem = 0
            }
            R.id.tools -> {
                // The feed fragment is refreshed before the page changes, so its refresh happens
                // while it is still the current page.
                val mainFragment = activity.pagerAdapter?.fragmentList?.get(0)
                (mainFragment as FeedFragment).refreshVisibleItem()
                activity.viewPager?.currentItem = 1
            }
            R.id.downloads -> {
                val mainFragment = activity.pagerAdapter?.fragmentList?.get(0)
                (mainFragment as FeedFragment).refreshVisibleItem()
                activity.viewPager?.currentItem = 2
            }
            R.id.instaboard -> {
                val mainFragment = activity.pagerAdapter?.fragmentList?.get(0)
                (mainFragment as FeedFragment).refreshVisibleItem()
                activity.viewPager?.currentItem = 3
            }
        }
        // Returning true lets the bottom navigation show the tapped item as selected; an ID that
        // matches no branch also returns true without moving the pager.
        return true
    }
}
