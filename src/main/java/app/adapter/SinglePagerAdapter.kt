/*
 * Backs a one-page ViewPager2 that holds a single ReferralsFragment, made in init with empty
 * arguments and returned for every request.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.ReferralsFragment

class SinglePagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private var fragmentList: ArrayList<Fragment> = arrayListOf()

    init {
        //Add all the fragments here
        val referralsFragment = ReferralsFragment()
        val referralsFragmentArgs = Bundle()
        referralsFragment.arguments = referralsFragmentArgs
        fragmentList.add(referralsFragment)
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        // Only position 0 is valid, matching the one entry that createFragment reads.
        return 1
    }
}
