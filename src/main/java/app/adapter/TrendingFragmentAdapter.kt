package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.MediaFragment

class TrendingFragmentAdapter(fragmentActivity: FragmentActivity, var fragmentList: ArrayList<Fragment>) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = fragmentList.size
    /**
     * Page count and page content both come from fragmentList, so the list's order is the pager's
     * order.
     * Each call makes a new page with the listed page's arguments and lists it in its place.
     */
    override fun createFragment(position: Int): Fragment =
        MediaFragment().apply { arguments = fragmentList[position].arguments }.also { fragmentList[position] = it }
}
