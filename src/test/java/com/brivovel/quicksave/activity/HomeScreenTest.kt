/*
 * These tests go from the bottom navigation to the games fragment, its category tabs and each
 * category's game grid, and on into the game activity's WebView. They also follow the intents
 * fired by the share, help and Instagram buttons. Game data goes through GamesCache, which is
 * cleared before each test. Screens that open other activities are checked through the intents
 * Robolectric records, and a target activity is built from its recorded intent when its own
 * behaviour matters.
 */
package com.brivovel.quicksave.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import app.TestApp.nextStarted
import app.TestApp.row
import app.TestApp.waitUntil
import app.adapter.GameListAdapter
import app.adapter.MainPagerAdapter
import app.adapter.ProfileFragmentAdapter
import app.games.cache.GamesCache
import app.ui.GameListFragment
import app.ui.GamesFragment
import app.ui.HelpDialog
import com.brivovel.quicksave.GamezopActivity
import instagram.photo.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** HomeActivity's games tab and its share, help and Instagram buttons. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshStart() {
        TestApp.fresh()
        // A new empty map replaces the static games map, so a map filled by an earlier test in the
        // same process is not reused.
        GamesCache.gamesMap = HashMap()
    }

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    @Test
    fun gamesTabListsTheGamesByCategoryAndATapOpensThatGamesPage() {
        val home = home()
        home.bottomNavigationView.selectedItemId = R.id.gamezop
        // This assumes the games fragment sits at index 3 of the main pager adapter's fragment
        // list.
        val games = (home.viewPager.adapter as MainPagerAdapter).fragmentList[3] as GamesFragment
        // Category tabs appear only after the games load, so the test polls for them.
        waitUntil { games.tabLayout!!.tabCount > 0 }
        val tabs = (0 until games.tabLayout!!.tabCount).map { games.tabLayout!!.getTabAt(it)!!.text.toString() }
        // The tab names are compared as a set, so tab order does not affect this check.
        assertEquals(setOf("Action", "Puzzle & Logic", "Strategy"), tabs.toSet())

        // This assumes the adapter's fragment list is in the same order as the tabs, so the Action
        // tab's index also finds its page.
        val page = (games.objectWebView!!.adapter as ProfileFragmentAdapter).fragmentList[tabs.indexOf("Action")] as GameListFragment
        games.tabLayout!!.getTabAt(tabs.indexOf("Action"))!!.select()
        waitUntil { page.adapter != null }
        // The grid of games is a nested RecyclerView inside the third row of the page's outer
        // list.
        val grid = row(page.requireView().findViewById(R.id.rvGamesData), 2).findViewById<RecyclerView>(R.id.rvAll)
        val listed = (grid.adapter as GameListAdapter).games
        // Here order matters: the category lists Sky Run before Road Racer.
        assertEquals(listOf("Sky Run", "Road Racer"), listed.map { it.name.en })

        // Tapping the second game must pass that game's url as GAMES_URL. The game activity built
        // from that intent must then load exactly that url.
        row(grid, 1).performClick()
        val intent = nextStarted(GamezopActivity::class.java)
        assertEquals(listed[1].url, intent.getStringExtra("GAMES_URL"))
        val game = Robolectric.buildActivity(GamezopActivity::class.java, intent).setup().get()
        assertEquals(listed[1].url, shadowOf(game.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun shareSendsTheStoreLinkAndHelpShowsTheDialogThatDoneCloses() {
        val home = home()
        home.findViewById<View>(R.id.btnShare).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share button starts a chooser that wraps the actual ACTION_SEND intent in
        // EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The text is the share_message string followed directly by the store link, with no
        // separator added.
        assertEquals(home.getString(R.string.share_message) + "https://play.google.com/store/apps/details?id=instagram.photo.video.downloader",
            share.getStringExtra(Intent.EXTRA_TEXT))

        home.findViewById<View>(R.id.ivHelp).performClick()
        TestApp.idle()
        val help = home.supportFragmentManager.fragments.filterIsInstance<HelpDialog>().single()
        assertTrue(help.dialog!!.isShowing)
        help.requireView().findViewById<View>(R.id.llDone).performClick()
        TestApp.idle()
        // After Done the dialog fragment must be gone from the manager, not just hidden.
        assertTrue(home.supportFragmentManager.fragments.none { it is HelpDialog })
    }

    @Test
    fun openInstagramStartsTheInstagramAppAndWithoutItStartsNothing() {
        val home = home()
        // With checkActivities(true), Robolectric records no start for an intent that no activity
        // resolves. Clearing first drops the starts recorded while home launched.
        shadowOf(app).checkActivities(true)
        shadowOf(app).clearNextStartedActivities()
        home.findViewById<View>(R.id.btnInstagram).performClick()
        assertEquals(null, shadowOf(app).nextStartedActivity)

        val instagram = ComponentName("com.instagram.android", "com.instagram.android.activity.MainTabActivity")
        // Registering the component with a VIEW/DEFAULT filter gives the second click a target to
        // resolve, so it records a start.
        shadowOf(app.packageManager).addActivityIfNotPresent(instagram)
        shadowOf(app.packageManager).addIntentFilterForActivity(instagram,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        home.findViewById<View>(R.id.btnInstagram).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("com.instagram.android", opened.`package`)
    }
}
