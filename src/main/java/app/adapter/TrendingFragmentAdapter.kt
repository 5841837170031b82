package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TrendingFragmentAdapter(fragmentActivity: FragmentActivity, var fragmentList: ArrayList<Fragment>) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = fragmentList.size
    /**
     * Page count and page content both come from fragmentList, so the list's order is the pager's
     * order.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]
}
