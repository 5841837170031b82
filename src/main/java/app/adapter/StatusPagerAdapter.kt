/*
 * Backs a two-page ViewPager2: page 0 is an ImagesFragment2 and page 1 an ImagesFragment, both
 * built once in init. Each page gets its own Bundle holding the constructor's isWhatsapp and
 * isHidden flags under those keys, so both pages see the same settings. createFragment returns the
 * stored instances rather than new ones.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.ImagesFragment
import app.ui.ImagesFragment2

class StatusPagerAdapter(
    fragmentActivity: FragmentActivity, private var isWhatsapp: Boolean,
    private var isHidden: Boolean
) :
    FragmentStateAdapter(fragmentActivity) {

    var fragmentList: ArrayList<Fragment> = arrayListOf()

    init {
        val statusFragment = ImagesFragment2()
        val statusFragmentArgs = Bundle()
        statusFragmentArgs.putBoolean("isWhatsapp", isWhatsapp)
        statusFragmentArgs.putBoolean("isHidden", isHidden)
        statusFragment.arguments = statusFragmentArgs
        fragmentList.add(statusFragment)

        val statusVideosFragment = ImagesFragment()
        val statusVideoFragmentArgs = Bundle()
        statusVideoFragmentArgs.putBoolean("isWhatsapp", isWhatsapp)
        statusVideoFragmentArgs.putBoolean("isHidden", isHidden)
        statusVideosFragment.arguments = statusVideoFragmentArgs
        fragmentList.add(statusVideosFragment)
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        // Matches the two entries added in init.
        return 2
    }
}
