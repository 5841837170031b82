package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FeaturePagerAdapter(fragmentActivity: FragmentActivity, val fragmentList : ArrayList<Fragment>) : FragmentStateAdapter(fragmentActivity){
    /**
     * Returns the prebuilt fragment at position, so fragmentList's order and size define the
     * pages.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
