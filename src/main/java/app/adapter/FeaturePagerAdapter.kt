package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.StaticAdFragment

class FeaturePagerAdapter(fragmentActivity: FragmentActivity, val fragmentList : ArrayList<Fragment>) : FragmentStateAdapter(fragmentActivity){
    /**
     * Makes a new page with the prebuilt fragment's arguments and lists it in its place, so
     * fragmentList's order and size define the pages.
     */
    override fun createFragment(position: Int): Fragment {
        fragmentList[position] = StaticAdFragment().apply { arguments = fragmentList[position].arguments }
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
