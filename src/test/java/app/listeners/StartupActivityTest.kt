/*
 * Drives SplashActivity under Robolectric and checks what its start-up leaves in MediaUrls' static
 * caches and in the gold_users and leaderboard documents for device-1. Each test begins with
 * TestApp.fresh() and seeds Firestore documents before start(). start() builds the activity and
 * then drains the main looper, so work posted during start-up has run before the assertions.
 * goldUntil writes a membership whose expiry is a month offset from today, which lets tests reach
 * both the expired branch and the still-valid branch. The scoring tests call submitScore after
 * start and idle again before they read the stored row.
 */
package app.listeners

import app.MediaUrls
import app.TestApp
import app.Milestone
import app.data.PrefsManager
import app.ui.PremiumDialog
import com.brivovel.quicksave.activity.SplashActivity
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = FirebaseFirestore.getInstance()

    @Before
    fun freshStart() = TestApp.fresh()

    /**
     * Runs the activity through setup, then idles the main looper so callbacks queued during
     * start-up finish before the caller asserts.
     */
    private fun start(): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(context.mainLooper).idle()
        return activity
    }

    /**
     * Formats the expiry as dd-MMM-yyyy in English; a negative offset such as -1 puts it about a
     * month in the past.
     */
    private fun goldUntil(monthsFromNow: Int) {
        val expiry = Calendar.getInstance().apply { add(Calendar.MONTH, monthsFromNow) }
        db.collection("gold_users").document("device-1").set(hashMapOf("is_gold_member" to true,
            "expiry_date" to SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(expiry.time)))
    }

    /**
     * Reads the stored document rather than the seeded value, so the test sees what start-up wrote
     * back.
     */
    private fun storedGold(): Any? =
        db.collection("gold_users").document("device-1").get().result.get("is_gold_member")

    @Test
    fun bootLoadsFillTheCachesFromFirestore() {
        val activity = start()
        // Nothing is seeded in this test, so these values come from the data the test environment
        // already serves at boot.
        assertEquals(1000L, activity.lastSyncTime)
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 9L), MediaUrls.reelsCache.keys.sorted())
        assertEquals(50L, MediaUrls.reelsCache[5L]!!.points)
        assertEquals("rate us", MediaUrls.reelsCache[5L]!!.action)
        assertEquals("FB", MediaUrls.userNames["FEATURE_SCREEN"])
        assertEquals("GOOGLE", MediaUrls.userNames["HOME"])
        assertEquals("GOOGLE", MediaUrls.userNames["SETTINGS"])
        assertEquals(2, MediaUrls.recentIds.size)
        // The referral link should carry this device's id as its final query parameter.
        assertTrue(MediaUrls.lastPath, MediaUrls.lastPath.endsWith("?deviceid=device-1"))
        // currentDir is compared as a string flag that tracks gold status: "false" here and after
        // expiry, "true" for a valid membership.
        assertEquals("false", MediaUrls.currentDir)
    }

    @Test
    fun expiredGoldIsWrittenBackAsNotGold() {
        // An expiry a month back forces the expired branch: is_gold_member is written as false and
        // the toast is shown.
        goldUntil(-1)
        start()
        assertEquals(false, storedGold())
        assertEquals("false", MediaUrls.currentDir)
        assertEquals("Pro membership expired!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pointsPastTheThresholdGrantAMonthOfGold() {
        PrefsManager.instance!!.putBoolean("LOGGED_IN_NEW", true)
        // The APP_OPENS award takes the score from 995 to 1005, which the test treats as past the
        // gold threshold; app_opens goes from 3 to 4.
        db.collection("leaderboard").document("device-1").set(hashMapOf("score" to 995L, "app_opens" to 3L))
        val activity = start()
        activity.submitScore(Milestone.APP_OPENS, "")
        // Idle again because the score write and the dialog are posted after submitScore returns.
        shadowOf(context.mainLooper).idle()
        val row = db.collection("leaderboard").document("device-1").get().result
        assertEquals(1005L, row.get("score"))
        assertEquals(4L, row.get("app_opens"))
        assertEquals(true, storedGold())
        // The expected expiry is today with the month raised by one, formatted in the default
        // locale rather than goldUntil's English one.
        val month = Calendar.getInstance().apply { set(Calendar.MONTH, get(Calendar.MONTH) + 1) }
        assertEquals(SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(month.time),
            db.collection("gold_users").document("device-1").get().result.get("expiry_date"))
        assertTrue(activity.supportFragmentManager.fragments.any { it is PremiumDialog })
    }

    @Test
    fun aGoldUsersPointsAddNoProScore() {
        // Already gold with a future expiry, the same 995 to 1005 gain should leave pro_score at 0
        // and show no PremiumDialog.
        goldUntil(1)
        PrefsManager.instance!!.putBoolean("LOGGED_IN_NEW", true)
        db.collection("leaderboard").document("device-1").set(hashMapOf("score" to 995L))
        val activity = start()
        activity.submitScore(Milestone.APP_OPENS, "")
        shadowOf(context.mainLooper).idle()
        val row = db.collection("leaderboard").document("device-1").get().result
        assertEquals(listOf(1005L, 0L), listOf(row.get("score"), row.get("pro_score")))
        assertTrue(activity.supportFragmentManager.fragments.none { it is PremiumDialog })
    }

    @Test
    fun goldBeforeItsExpiryStaysGold() {
        goldUntil(1)
        start()
        assertEquals(true, storedGold())
        assertEquals("true", MediaUrls.currentDir)
    }
}
