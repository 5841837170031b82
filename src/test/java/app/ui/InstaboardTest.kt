/*
 * Exercises the home screen's leaderboard tab and the point-rules screen it leads to, with alice
 * logged in on TestApp.DEVICE_ID before each test. player seeds leaderboard documents whose
 * instagram_name is the upper-cased username, which is the text the board is expected to show.
 * launchHome goes from SplashActivity to the HomeFeedActivity it starts. instaboard then switches
 * the bottom navigation to the tab and takes the pager's fourth page. laidOut forces a
 * RecyclerView to bind all its rows so that their views can be read. Tests click views and then
 * read the intents the application shadow queued, in the order they were started.
 */
package app.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import app.data.PrefsManager
import com.brivovel.quicksave.activity.HomeFeedActivity
import com.brivovel.quicksave.activity.InstagramLoginActivity
import com.brivovel.quicksave.activity.PointSystemActivity
import com.brivovel.quicksave.activity.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import instagram.photo.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Instaboard tab of the home screen and the point rules it leads to. */
@RunWith(RobolectricTestRunner::class)
class InstaboardTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = FirebaseFirestore.getInstance()

    @Before
    fun freshStart() {
        TestApp.fresh()
        TestApp.loginAs("alice", "1001")
    }

    /**
     * Each call replaces the whole document for that id; players seeded with gold set are the ones
     * expected to show llFollow in the list.
     */
    private fun player(id: String, user: String, score: Long, gold: Boolean = false) =
        db.collection("leaderboard").document(id).set(hashMapOf("instagram_username" to user,
            "instagram_name" to user.uppercase(), "score" to score, "is_gold_member" to gold))

    /** The app from its launcher to the home screen it opens for a logged-in user. */
    private fun launchHome(): HomeFeedActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Two seconds of looper time let the splash screen's delayed start fire; the intent it
        // queued is then used to build the home screen.
        shadowOf(app.mainLooper).idleFor(Duration.ofSeconds(2))
        return Robolectric.buildActivity(HomeFeedActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun instaboard(home: HomeFeedActivity): LeaderboardFragment {
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.instaboard
        TestApp.idle()
        // The leaderboard is taken to be at index 3 of fragmentList; the cast fails if the pager
        // order changes.
        return home.pagerAdapter!!.fragmentList[3] as LeaderboardFragment
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun laidOut(list: RecyclerView): List<View> {
        // Robolectric has no real window, so a forced measure and a fixed 1000x4000 layout make
        // the list bind every row; any row left unbound gives null and the !! fails.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun leaderboardListsScoresHighestFirstWithTheGoldBadge() {
        // Six players: the top three by score (500, 300, 200) fill the podium, and alice 120, dave
        // 90 and frank 50 fill the list from position 4.
        player(TestApp.DEVICE_ID, "alice", 120)
        player("d2", "bob_travels", 500, gold = true)
        player("d3", "carol.private", 300)
        player("d4", "dave_music", 90, gold = true)
        player("d5", "erin_wild", 200)
        player("d6", "frank", 50)
        val board = instaboard(launchHome()).requireView()
        assertEquals(listOf("BOB_TRAVELS", "CAROL.PRIVATE", "ERIN_WILD"),
            listOf(R.id.tvUserName1, R.id.tvUserName2, R.id.tvUserName3).map { text(board, it) })
        assertEquals("500", text(board, R.id.tvScore1))
        assertEquals("120", text(board, R.id.tvMyScore))
        val rows = laidOut(board.findViewById(R.id.rvLeaderBoard))
        assertEquals(listOf("4 ALICE", "5 DAVE_MUSIC", "6 FRANK"), rows.map { text(it, R.id.tvPosition) + " " + text(it, R.id.tvName) })
        // Of the three list rows, only dave is gold, so only his row shows llFollow.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.llFollow).visibility })
        // tvFollow1 belongs to the first podium place, bob, so the first queued intent opens his
        // profile; the point rules screen is queued after it, from the interstitial closing.
        board.findViewById<View>(R.id.tvFollow1).performClick()
        assertEquals("https://www.instagram.com/bob_travels/", shadowOf(app).nextStartedActivity.dataString)
        // Non-gold: the tab's interstitial closes onto the point rules.
        assertEquals(PointSystemActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedOutTheTabAsksForTheInstagramLoginAndGoldShowsNoAd() {
        // Logged out and gold: the list is hidden behind the login panel, the podium stays empty,
        // and no PointSystemActivity may be queued.
        PrefsManager.instance!!.putBoolean("LOGGED_IN_NEW", false)
        db.collection("gold_users").document(TestApp.DEVICE_ID).set(hashMapOf("is_gold_member" to true))
        player("d2", "bob_travels", 500)
        // Built directly without the splash screen, so the preference and gold document seeded
        // above are read at start.
        val home = Robolectric.buildActivity(HomeFeedActivity::class.java).setup().get()
        TestApp.idle()
        val board = instaboard(home).requireView()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.rvLeaderBoard, R.id.rlLogout).map { board.findViewById<View>(it).visibility })
        assertEquals("", text(board, R.id.tvUserName1))
        board.findViewById<View>(R.id.btnLoginToInstagram).performClick()
        assertEquals(InstagramLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // generateSequence drains every queued intent until none is left and checks that none of
        // them is the point rules screen.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == PointSystemActivity::class.java.name })
    }

    @Test
    fun theRulesScreenListsTheStoredRulesRatesOnceAndSharesTheReferralLink() {
        player(TestApp.DEVICE_ID, "alice", 120)
        // referral_count 2 should reach the share dialog as its points value.
        db.collection("referrals").document(TestApp.DEVICE_ID).set(hashMapOf("referral_count" to 2L))
        val home = launchHome()
        home.headerView!!.findViewById<View>(R.id.btnLearnMore).performClick()
        val rules = Robolectric.buildActivity(PointSystemActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestApp.idle()
        val fragment = rules.supportFragmentManager.fragments.filterIsInstance<ReferralsFragment>().single()
        val rows = laidOut(fragment.requireView().findViewById(R.id.rvPointSystem))
        assertEquals("Follow us", text(rows[0], R.id.tvTitle))
        // The rule scores in list order; Rate us is worth 50, so alice's 120 should become 170.
        assertEquals(listOf(100, 50, 50, 10, 2, 2, 2, 2, 2).map { "Score: $it" }, rows.map { text(it, R.id.tvPoints) })
        val rate = rows.single { text(it, R.id.tvTitle) == "Rate us" }.findViewById<View>(R.id.btnAction)
        // Two clicks with idling in between; a score of 170 rather than 220 shows the rating is
        // counted only once.
        repeat(2) { rate.performClick(); TestApp.idle() }
        val row = db.collection("leaderboard").document(TestApp.DEVICE_ID).get().result
        assertEquals(listOf(170L, true), listOf(row.get("score"), row.get("rated_us")))
        // The rating opens this package's store page through the market scheme.
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        rows.single { text(it, R.id.tvTitle) == "Refer a friend" }.findViewById<View>(R.id.btnAction).performClick()
        TestApp.idle()
        val share = rules.supportFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().single()
        assertEquals(2, share.points)
        // The shared text should end with this device's id as the referral query parameter.
        assertTrue(share.referralText, share.referralText.endsWith("?deviceid=${TestApp.DEVICE_ID}"))
    }

    @Test
    fun followUsInThePointRulesAddsItsPointsOnceAndKeepsTheLightMode() {
        player(TestApp.DEVICE_ID, "alice", 120)
        PrefsManager.instance!!.putBoolean("IS_DARK_MODE_ON", false)
        launchHome().headerView!!.findViewById<View>(R.id.btnLearnMore).performClick()
        val rules = Robolectric.buildActivity(PointSystemActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestApp.idle()
        val fragment = rules.supportFragmentManager.fragments.filterIsInstance<ReferralsFragment>().single()
        val follow = laidOut(fragment.requireView().findViewById(R.id.rvPointSystem)).single { text(it, R.id.tvTitle) == "Follow us" }
        // Follow us is worth 100, so two clicks should take 120 to 220 only if the award is given
        // once.
        repeat(2) { follow.findViewById<View>(R.id.btnAction).performClick(); TestApp.idle() }
        val row = db.collection("leaderboard").document(TestApp.DEVICE_ID).get().result
        assertEquals(listOf(220L, true), listOf(row.get("score"), row.get("following_us")))
        // Light mode, set before launch, must still be off after the follow flow.
        assertFalse(PrefsManager.instance!!.getBooleanOr("IS_DARK_MODE_ON", true))
    }
}
