/*
 * Feeds a fixed fragment list to a ViewPager2, returning the stored instance for each position and
 * reporting the list size as the page count.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class LanguageFragmentAdapter(fa: FragmentActivity, var fragments: ArrayList<Fragment>) :
    FragmentStateAdapter(fa) {
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
