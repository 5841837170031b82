/*
 * Supplies the three fixed home pages to a ViewPager2: hashtags at position 0, captions at 1 and
 * cloud sync for any other position. Each call builds a new fragment with an empty arguments
 * Bundle.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.CaptionsFragment
import app.ui.CloudSyncFragment
import app.ui.HashtagsFragment

class HomePagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Because the count is 3, createFragment is only asked for positions 0 to 2, so the else
     * branch serves position 2.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                HashtagsFragment().apply {
                    this.arguments = Bundle()
                }
            }
            1 -> {
                CaptionsFragment().apply {
                    this.arguments = Bundle()
                }
            }
            else -> CloudSyncFragment().apply {
                this.arguments = Bundle()
            }
        }
    }

}
