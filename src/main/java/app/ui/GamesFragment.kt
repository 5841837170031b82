/*
 * Shows the categories held in GamesCache as tabs, each backed by a GameListFragment page in a
 * ViewPager2, and recolours the screen for dark or light mode. onViewCreated stores the root,
 * pager and tab views in fields. It then builds the pager at once if the cache map already has
 * entries; otherwise it calls GamesCache.loadGames and builds the pager from the onGamesLoaded
 * callback. applyTheme runs on every onResume, reads the dark-mode flag and recolours whichever
 * stored views are non-null. Both paths reach the activity only through getHostActivity, so work
 * that needs it is skipped once the fragment is detached.
 */
package app.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ProfileFragmentAdapter
import app.data.PrefsManager
import app.game.GameInfo
import app.games.cache.GamesCache
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import instagram.photo.video.downloader.R

class GamesFragment : Fragment() {
    companion object {
        const val DEFAULT_PAGE = 0
    }

    /**
     * Set from the inflated layout in onViewCreated and read by applyTheme; while null, applyTheme
     * skips that view.
     */
    var rootLayout: RelativeLayout? = null
    var objectWebView: ViewPager2? = null
    var tabLayout: TabLayout? = null
    /**
     * Starts as a one-element array holding an empty string; setupPager replaces it with the cache
     * map's keys, in the map's iteration order.
     */
    @JvmField
    var gamesList: Array<String> = arrayOf("")

    /**
     * Returns the host activity only while the fragment is added and attached, otherwise null, so
     * callers can skip their work instead of hitting the exception requireActivity throws when
     * detached.
     */
    fun getHostActivity(): FragmentActivity? {
        var result: FragmentActivity? = null
        if (isAdded && activity != null) {
            result = requireActivity()
        }
        return result
    }

    fun applyTheme() {
        // Lazily creates the shared PrefsManager; the second null check inside the lock stops two
        // threads that both saw null from each creating one.
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager()
                }
            }
        }
        val prefs = PrefsManager.instance!!
        // The default true means dark colours are used when the flag has never been stored.
        if (prefs.getBooleanOr("IS_DARK_MODE_ON", true)) {
            val hostActivity = getHostActivity()
            if (hostActivity != null) {
                val color = ContextCompat.getColor(hostActivity, R.color.darkBg)
                val relativeLayout = this.rootLayout
                if (relativeLayout != null) {
                    relativeLayout.setBackgroundColor(color)
                }
            }
            val pagerActivity = getHostActivity()
            if (pagerActivity != null) {
                val darkBgColor = ContextCompat.getColor(pagerActivity, R.color.darkBg)
                val viewPager2 = this.objectWebView
                if (viewPager2 != null) {
                    viewPager2.setBackgroundColor(darkBgColor)
                }
            }
            // TabLayout extends HorizontalScrollView, so the tab strip gets its gradient
            // background through that type.
            val scrollView: HorizontalScrollView? = this.tabLayout
            if (scrollView != null) {
                scrollView.setBackgroundResource(R.drawable.gradient_bg_no_curve_dark)
            }
            val layout = this.tabLayout
            if (layout != null) {
                // The first argument colours unselected tab text and the second the selected tab:
                // grey and white here, grey and black in the light branch.
                layout.setTabTextColors(Color.parseColor("#767676"), Color.parseColor("#ffffff"))
            }
            val tabLayout = this.tabLayout
            if (tabLayout != null) {
                tabLayout.setSelectedTabIndicator(R.color.darkBg)
            }
        } else {
            val hostActivity = getHostActivity()
            if (hostActivity != null) {
                val whiteColor = ContextCompat.getColor(hostActivity, R.color.white)
                val relativeLayout = this.rootLayout
                if (relativeLayout != null) {
                    relativeLayout.setBackgroundColor(whiteColor)
                }
            }
            val pagerActivity = getHostActivity()
            if (pagerActivity != null) {
                val whiteBg = ContextCompat.getColor(pagerActivity, R.color.white)
                val viewPager2 = this.objectWebView
                if (viewPager2 != null) {
                    viewPager2.setBackgroundColor(whiteBg)
                }
            }
            val scrollView: HorizontalScrollView? = this.tabLayout
            if (scrollView != null) {
                scrollView.setBackgroundResource(R.drawable.gradient_bg_no_curve)
            }
            val layout = this.tabLayout
            if (layout != null) {
                layout.setTabTextColors(Color.parseColor("#767676"), Color.parseColor("#000000"))
            }
            val tabLayout = this.tabLayout
            if (tabLayout != null) {
                tabLayout.setSelectedTabIndicator(R.color.white)
            }
        }
    }

    // One page per game category, with tabs attached to the pager.
    fun setupPager(itemView: View) {
        val instance = GamesCache.gamesMap
        this.gamesList = instance.keys.toTypedArray()
        val viewPager2 = itemView.findViewById(R.id.vpGames) as ViewPager2
        val tabLayout = itemView.findViewById(R.id.tabLayout) as TabLayout
        val pagerAdapter: ArrayList<Fragment> = ArrayList()
        // Keeps up to five pages on each side of the current one alive, so moving between nearby
        // categories does not recreate their fragments.
        viewPager2.setOffscreenPageLimit(5)
        // Swiping is off, so pages change only when a tab is selected through the mediator
        // attached below.
        viewPager2.setUserInputEnabled(false)
        if (this.gamesList.isNotEmpty()) {
            viewPager2.setVisibility(0)
            val di = this.gamesList as Array<Any?>
            val length = di.size
            var i = 0
            while (i < length) {
                val AppCompatEditText = di[i] as String
                val fragment = GameListFragment()
                val listArgs = Bundle()
                listArgs.putString("param1", AppCompatEditText)
                listArgs.putString("param2", "")
                fragment.arguments = listArgs
                pagerAdapter.add(fragment)
                i++
            }
            val pagerAdapterObj = getHostActivity() ?: return
            // If the fragment is detached, the pager and tabs are left unbuilt.
            val activity = ProfileFragmentAdapter(pagerAdapterObj, pagerAdapter)
            viewPager2.setAdapter(activity)
        }
        // attach() makes the mediator create one tab per adapter page, with TabConfigurator
        // setting each tab up, and keeps the selected tab and the current page in step.
        val tabLayoutMediatorObj = TabLayoutMediator(tabLayout, viewPager2, TabConfigurator(this))
        tabLayoutMediatorObj.attach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_games_api, parent, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a dark-mode change made elsewhere shows when the user returns;
        // the view fields are already set by onViewCreated at this point.
        applyTheme()
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        this.rootLayout = itemView.findViewById(R.id.rlRoot) as RelativeLayout?
        this.objectWebView = itemView.findViewById(R.id.vpGames) as ViewPager2?
        this.tabLayout = itemView.findViewById(R.id.tabLayout) as TabLayout?
        if (GamesCache.gamesMap.isEmpty()) {
            val hostActivity: FragmentActivity? = getHostActivity()
            if (hostActivity != null) {
                val callbackInterface = object : GamesCallback {
                    override fun onGamesLoaded(result: HashMap<String, ArrayList<GameInfo>>) {
                        // Reuses the itemView captured here; setupPager checks getHostActivity
                        // again, so a fragment detached before the load finishes gets no adapter.
                        this@GamesFragment.setupPager(itemView)
                    }

                    // An empty load result builds nothing, leaving the pager without pages.
                    override fun onGamesEmpty(result: HashMap<String, ArrayList<GameInfo>>) {
                    }
                }
                GamesCache.loadGames(hostActivity, callbackInterface)
                return
            }
            return
        }
        this.setupPager(itemView)
    }
}
