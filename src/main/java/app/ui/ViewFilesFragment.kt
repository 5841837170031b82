/*
 * Hosts the saved-files screen: a ViewPager2 with images and videos tabs, a safe-lock overlay, and
 * colours that follow the IS_DARK_MODE_ON preference. onViewCreated binds the views, wires the
 * lock icon to SafeLockClickListener with the shared PrefsManager, and shows the overlay unless
 * IS_SAFE_LOCK_OPENED is true. It then posts LoadMediaAndTabsRunnable, which gets the tab titles
 * and icons, to build the pager on a later pass of the main looper. onResume reapplies the theme
 * and forwards onResume to the ImagesFragment2 and ImagesFragment pages held by the pager's
 * StatusPagerAdapter.
 */
package app.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.adapter.StatusPagerAdapter
import app.data.PrefsManager
import com.google.android.material.tabs.TabLayout
import instagram.photo.video.downloader.R

class ViewFilesFragment : Fragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    @JvmField var viewPager: ViewPager2? = null
    @JvmField var tabLayout: TabLayout? = null
    var bgView: View? = null
    var rootLayout: RelativeLayout? = null
    var downloadText: AppCompatTextView? = null
    var topLayout: LinearLayout? = null
    @JvmField var safeLockView: View? = null
    var lockIcon: AppCompatImageView? = null
    @JvmField val imageNames = ArrayList<String>()
    @JvmField val videoNames = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_view_files, container, false)
    }

    override fun onResume() {
        super.onResume()
        applyTheme()
        try {
            // The cast throws while the pager has no StatusPagerAdapter set. The catch below turns
            // that into a printed stack trace, so such a resume only skips the forwarding.
            val viewpagerAdapter: StatusPagerAdapter = viewPager?.adapter as StatusPagerAdapter
            for(fragment in viewpagerAdapter.fragmentList) {
                // ImagesFragment2 is tested first; a page matching neither type is left alone.
                if(fragment is ImagesFragment2) {
                    // Called directly, so each page reruns its resume logic whenever this
                    // container resumes.
                    fragment.onResume()
                } else if(fragment is ImagesFragment) {
                    fragment.onResume()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Titles and icons are paired by index, so index 0 is the images tab and index 1 is the
        // videos tab.
        val titlesImg = arrayOf(getString(R.string.images), getString(R.string.videos))
        val tabIcons = arrayOf(R.drawable.ic_tab_img, R.drawable.ic_tab_vid)
        viewPager = view.findViewById(R.id.view_pager)
        tabLayout = view.findViewById(R.id.tab_layout)
        bgView = view.findViewById(R.id.bgView)
        rootLayout = view.findViewById(R.id.root)
        downloadText = view.findViewById(R.id.tvDownload)
        topLayout = view.findViewById(R.id.llTop)
        lockIcon = view.findViewById(R.id.ivLock)
        safeLockView = view.findViewById(R.id.viewSafeLock)

        // Create the shared preferences manager on first use
        if (PrefsManager.instance == null) {
            // Same double-checked creation as in applyTheme: the inner test inside the lock keeps
            // the singleton from being built twice.
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        val instance: PrefsManager? =
            PrefsManager.instance

        lockIcon?.setOnClickListener(SafeLockClickListener(this, instance))
        // Defaults to false, so the overlay shows until the flag has been stored as true; opened!!
        // relies on instance being set by the block above.
        val opened: Boolean? = instance?.getBooleanOr("IS_SAFE_LOCK_OPENED", false)
        if(!opened!!) {
            safeLockView?.visibility = View.VISIBLE
        }
        // Posted with zero delay, so tab and media setup runs on a later pass of the main looper,
        // after onViewCreated has returned.
        Handler(Looper.getMainLooper()).postDelayed(LoadMediaAndTabsRunnable(this,titlesImg, tabIcons), 0)
    }

        /**
         * Called from onResume; true, which is also the default, picks the dark palette. Both
         * branches recolour the same views, but only the dark branch sets the selected tab
         * indicator.
         */
        fun applyTheme(){
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        if(PrefsManager.instance!!.getBooleanOr("IS_DARK_MODE_ON", true)){
            bgView?.visibility = View.VISIBLE
            viewPager?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.darkBg))
            tabLayout?.setBackgroundResource(R.drawable.gradient_bg_no_curve_dark)
            // The first colour is for unselected tabs and the second for the selected tab.
            tabLayout?.setTabTextColors(Color.parseColor("#767676"), Color.parseColor("#ffffff"))
            tabLayout?.setSelectedTabIndicator(R.color.darkBg)
            rootLayout?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.darkBg))
            topLayout?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.darkBg))
            downloadText?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            // SRC_IN keeps the icon's shape and replaces its colour with white; the light branch
            // uses black.
            lockIcon?.setColorFilter(ContextCompat.getColor(requireActivity(), android.R.color.white), PorterDuff.Mode.SRC_IN)
        }else{
            bgView?.visibility = View.GONE
            viewPager?.setBackgroundColor(ContextCompat.getColor(requireActivity(),
                R.color.colorSecondaryBg
            ))
            tabLayout?.setBackgroundResource(R.drawable.gradient_bg_no_curve)
            tabLayout?.setTabTextColors(Color.parseColor("#767676"), Color.parseColor("#000000"))
            rootLayout?.setBackgroundColor(ContextCompat.getColor(requireActivity(),
                R.color.colorSecondaryBg
            ))
            topLayout?.setBackgroundColor(ContextCompat.getColor(requireActivity(),
                R.color.colorSecondaryBg
            ))
            downloadText?.setTextColor(ContextCompat.getColor(requireActivity(), android.R.color.black))
            lockIcon?.setColorFilter(ContextCompat.getColor(requireActivity(), android.R.color.black), PorterDuff.Mode.SRC_IN)
        }
    }

}
