package app.listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.MediaUrls
import app.TestApp
import com.brivovel.quicksave.activity.HomeActivity
import com.brivovel.quicksave.activity.SplashActivity
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Referrals: the link a user shares, and the home screen of a friend who opens it. */
@RunWith(RobolectricTestRunner::class)
class ReferralTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = FirebaseFirestore.getInstance()
    private lateinit var link: Uri

    private fun onDevice(id: String) = Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)

    private fun doc(collection: String, id: String) = db.collection(collection).document(id).get().result

    /** The referrer's app makes its referral link at start; the referrer has a leaderboard row. */
    @Before
    fun referrerShares() {
        TestApp.fresh()
        onDevice("ref-1")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        TestApp.idle()
        link = Uri.parse(MediaUrls.lastPath)
        db.collection("leaderboard").document("ref-1").set(hashMapOf("score" to 10L))
    }

    /** Opens the link as a tap in another app does: the system picks the activity by the manifest. */
    private fun openThroughLink(device: String) {
        onDevice(device)
        val view = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.queryIntentActivities(view.setPackage(app.packageName), 0).single().activityInfo.name
        Robolectric.buildActivity(Class.forName(target) as Class<HomeActivity>, view).setup()
        TestApp.idle()
    }

    @Test
    fun aNewUserThroughTheLinkCountsForTheReferrer() {
        openThroughLink("new-1")
        assertEquals(true, doc("users", "new-1").get("referral"))
        val referrer = doc("leaderboard", "ref-1")
        assertEquals(listOf(60L, 1L), listOf(referrer.get("score"), referrer.get("shared_app_count")))
        openThroughLink("ref-1") // the referrer's own link counts nothing
        assertEquals(1L, doc("leaderboard", "ref-1").get("shared_app_count"))
    }

    @Test
    fun theFifthReferralMakesTheReferrerGold() {
        // Users already known on this app (device_details stored) are counted in referrals/<referrer>.
        for (i in 1..5) {
            db.collection("users").document("user-$i").set(hashMapOf("device_details" to "phone"))
            openThroughLink("user-$i")
            assertEquals(i.toLong(), doc("referrals", "ref-1").get("referral_count"))
            assertEquals(if (i < 5) null else true, doc("gold_users", "ref-1").get("is_gold_member"))
        }
        openThroughLink("user-1")
        assertEquals(5L, doc("referrals", "ref-1").get("referral_count"))
        assertEquals(true, doc("leaderboard", "ref-1").get("is_gold_member"))
    }
}
