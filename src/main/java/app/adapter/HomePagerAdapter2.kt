/*
 * Supplies the four pages of a ViewPager2 that keeps fragment state. The init block fills
 * fragmentList with one instance per page, so the list has four slots before the pager asks for
 * anything. createFragment then builds a fresh fragment for each requested position and writes it
 * into that slot, so fragmentList holds the page fragments created most recently. The list is
 * public and mutable, so callers can read the current fragment for a page through it.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.FeedFragment
import app.ui.LeaderboardFragment
import app.ui.DownloadFragment
import app.ui.ViewFilesFragment

/**
 * Four pages are fixed at construction: Feed 0, Tools 1, ViewFiles 2, Leaderboard 3.
 * createFragment makes each page anew and keeps it in fragmentList.
 */
class HomePagerAdapter2(
    fragmentActivity: FragmentActivity
) :
    FragmentStateAdapter(fragmentActivity) {

    var fragmentList: ArrayList<Fragment> = arrayListOf()

    /**
     * Each fragment gets its own empty Bundle as its arguments.
     */
    init {
        val statusFragment = FeedFragment()
        val statusFragmentArgs = Bundle()
        statusFragment.arguments = statusFragmentArgs
        fragmentList.add(statusFragment)

        val toolsFragment = DownloadFragment()
        val toolsFragmentArgs = Bundle()
        toolsFragment.arguments = toolsFragmentArgs
        fragmentList.add(toolsFragment)

        val viewFilesFragment = ViewFilesFragment()
        val viewFilesArgs = Bundle()
        viewFilesFragment.arguments = viewFilesArgs
        fragmentList.add(viewFilesFragment)

        val settingsFragment = LeaderboardFragment()
        val settingsFragmentArgs = Bundle()
        settingsFragment.arguments = settingsFragmentArgs
        fragmentList.add(settingsFragment)
    }

    override fun createFragment(position: Int): Fragment {
        // Positions match the init order; any position other than 0, 1 or 2 yields a
        // LeaderboardFragment.
        val fragment: Fragment = when (position) {
            0 -> FeedFragment()
            1 -> DownloadFragment()
            2 -> ViewFilesFragment()
            else -> LeaderboardFragment()
        }
        fragment.arguments = Bundle()
        // ArrayList.set only replaces and never appends, so this works only because init already
        // filled indexes 0 to 3.
        fragmentList[position] = fragment
        return fragment
    }

    override fun getItemCount(): Int {
        // Must agree with the four slots filled in init, since createFragment writes into
        // fragmentList[position].
        return 4
    }
}
