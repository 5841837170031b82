/*
 * Backs a four-page ViewPager2 whose fragments are each made once, in init, and kept in
 * fragmentList. createFragment returns the stored instance for a position instead of building a
 * new one. As a result, the pager gets the same fragment object each time it asks for a page, and
 * callers can reach a page through the public list.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.GamesFragment
import app.ui.DownloadFragment
import app.ui.InstaFeedFragment
import app.ui.ViewFilesFragment

class MainPagerAdapter(
    fragmentActivity: FragmentActivity
) :
    FragmentStateAdapter(fragmentActivity) {

    var fragmentList: ArrayList<Fragment> = arrayListOf()

    /**
     * Insertion order is page order: Home 0, InstaFeed 1, ViewFiles 2, Games 3. Each page gets an
     * empty Bundle as its arguments.
     */
    init {
        val homeFragment = DownloadFragment()
        val homeFragmentArgs = Bundle()
        homeFragment.arguments = homeFragmentArgs
        fragmentList.add(homeFragment)

        val instaFeedFragment = InstaFeedFragment()
        val instaFeedFragmentArgs = Bundle()
        instaFeedFragment.arguments = instaFeedFragmentArgs
        fragmentList.add(instaFeedFragment)

        val viewFilesFragment = ViewFilesFragment()
        val viewFilesFragmentArgs = Bundle()
        viewFilesFragment.arguments = viewFilesFragmentArgs
        fragmentList.add(viewFilesFragment)

        val gamesFragment = GamesFragment()
        val gamesFragmentArgs = Bundle()
        gamesFragment.arguments = gamesFragmentArgs
        fragmentList.add(gamesFragment)
    }

    override fun createFragment(position: Int): Fragment {
        // Positions come from 0 to getItemCount() - 1, and the list index follows init's insertion
        // order.
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        // Must equal fragmentList's size, or createFragment would index past the list.
        return 4
    }
}
