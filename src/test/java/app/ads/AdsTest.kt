/*
 * Robolectric tests that boot the app the way the launcher does and check which ads appear. Users
 * without gold get AdMob native ads, gold users get none, a HOME placement of "FB" gives the
 * Facebook banner, and hashtag searches go through the Facebook interstitial unlock. Each test
 * seeds Firestore documents before the splash screen reads them, and fresh() resets process-wide
 * state between tests.
 */
package app.ads

import android.view.View
import android.widget.LinearLayout
import app.MediaUrls
import app.TestApp
import app.ads.nativead.InterstitialAdHelper
import app.ui.AdChoiceDialog
import app.ui.AppExitDialogFragment
import app.ui.DownloadFragment
import com.brivovel.quicksave.activity.HashTagActivity
import com.brivovel.quicksave.activity.HomeFeedActivity
import com.brivovel.quicksave.activity.SplashActivity
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import instagram.photo.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val db = FirebaseFirestore.getInstance()

    @Before
    fun fresh() {
        TestApp.fresh()
        // The interstitial is held statically, so without this reset one left by an earlier test
        // would break goldUserGetsNoAd's null check.
        InterstitialAdHelper.interstitialAd = null
    }

    /** Boots from the launcher (gold flag, ad placements), then opens the home screen on its download tab. */
    private fun homeDownloadTab(): Pair<HomeFeedActivity, DownloadFragment> {
        TestApp.loginAs("alice", "1001")
        // The splash screen must run first: it reads the gold flag and ad placements that the home
        // screen's ad code then uses.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        TestApp.idle()
        val home = Robolectric.buildActivity(HomeFeedActivity::class.java).setup().get()
        TestApp.idle()
        // Selecting the tools item shows the DownloadFragment, and single() fails if none or more
        // than one is attached.
        home.bottomNavigation!!.selectedItemId = R.id.tools
        TestApp.idle()
        return home to home.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().single()
    }

    @Test
    fun nonGoldUserGetsNativeAdsOnTheDownloadTabAndTheExitSheet() {
        val (home, tab) = homeDownloadTab()
        assertTrue(tab.adLayout!!.getChildAt(0) is UnifiedNativeAdView)

        // For a user without gold, back opens the exit sheet with its ad, while the gold test
        // below expects the activity to finish.
        home.onBackPressed()
        TestApp.idle()
        val sheet = home.supportFragmentManager.findFragmentByTag("AppExitDialogFragment") as AppExitDialogFragment
        assertTrue(sheet.requireView().findViewById<LinearLayout>(R.id.adView).getChildAt(0) is UnifiedNativeAdView)
    }

    @Test
    fun goldUserGetsNoAd() {
        // An expiry one month ahead, written in dd-MMM-yyyy with English month names, makes the
        // membership current.
        val expiry = Calendar.getInstance().apply { add(Calendar.MONTH, 1) }
        db.collection("gold_users").document(TestApp.DEVICE_ID).set(hashMapOf("is_gold_member" to true,
            "expiry_date" to SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(expiry.time)))
        val (home, tab) = homeDownloadTab()
        assertEquals(0, tab.adLayout!!.childCount + tab.fbAdLayout!!.childCount)
        assertNull(InterstitialAdHelper.interstitialAd)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun placementSetToFacebookLoadsTheFacebookAd() {
        // The merge keeps the other seeded placements and changes only HOME.
        db.collection("ads").document("placements").set(hashMapOf("HOME" to "FB"), SetOptions.merge())
        val (_, tab) = homeDownloadTab()
        assertEquals(0, tab.adLayout!!.childCount)
        assertTrue(tab.fbAdLayout!!.getChildAt(0) is com.facebook.ads.AdView)
    }

    @Test
    fun hashtagUnlockWithItsPlacementOnFacebookShowsTheFacebookInterstitialAndGrantsAUse() {
        val users = db.collection("users")
        // One use made and none remaining means the search needs an unlock first.
        users.document(TestApp.DEVICE_ID).set(hashMapOf("hashtags_used" to 1, "hashtag_uses_remaining" to 0))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        TestApp.idle()
        // The splash copies placements into MediaUrls.userNames; this confirms HASHTAGS is on FB
        // before searching.
        assertEquals("FB", MediaUrls.userNames["HASHTAGS"])
        val activity = Robolectric.buildActivity(HashTagActivity::class.java).setup().get()
        TestApp.idle()
        activity.queryInput!!.setText("travel")
        activity.searchIcon!!.performClick()
        TestApp.idle()
        // The interstitial is loaded before the choice dialog appears and is kept here to show
        // later that it was used up.
        val shown = activity.interstitialAd!!
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AdChoiceDialog>().single()
        dialog.requireView().findViewById<View>(R.id.btnWatchAd).performClick()
        TestApp.idle()
        // No rewarded ad means the watch button took the interstitial path.
        assertNull(activity.rewardedAd)
        assertFalse(shown.isAdLoaded)
        assertTrue(activity.interstitialAd!!.isAdLoaded) // the next one, loaded after the dismissal
        // Remaining uses rise from 0 to 1 once the ad is dismissed.
        assertEquals(1L, users.document(TestApp.DEVICE_ID).get().result.get("hashtag_uses_remaining"))
    }
}
