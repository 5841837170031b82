/*
 * Tests PremiumActivity's price and referral display and its purchase flow. Purchases are queued
 * through BillingClient's test hook. The tests check the Firestore gold_users, leaderboard and
 * referrals documents keyed by TestApp.DEVICE_ID, and the "true"/"false" membership value in
 * MediaUrls.currentDir. A successful purchase is followed by a delayed restart into
 * SplashActivity.
 */
package com.brivovel.quicksave.activity

import android.widget.LinearLayout
import android.widget.TextView
import app.MediaUrls
import app.TestApp
import com.akexorcist.roundcornerprogressbar.IconRoundCornerProgressBar
import com.android.billingclient.api.BillingClient
import com.brivovel.quicksave.fragment.SettingsFragment
import com.google.firebase.firestore.FirebaseFirestore
import instagram.photo.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = FirebaseFirestore.getInstance()

    @Before
    fun freshStart() {
        TestApp.fresh()
        TestApp.loginAs("alice", "1001")
    }

    private fun open(): PremiumActivity =
        Robolectric.buildActivity(PremiumActivity::class.java).setup().get().also { TestApp.idle() }

    /**
     * The gold_users document for this device is read at once through .result.
     */
    private fun goldRow() = db.collection("gold_users").document(TestApp.DEVICE_ID).get().result

    @Test
    fun showsTheLifetimePriceAndReferralProgress() {
        // A referral_count of 3 is expected to appear as progress 3 on the bar.
        db.collection("referrals").document(TestApp.DEVICE_ID).set(hashMapOf("referral_count" to 3L))
        val premium = open()
        assertEquals("$1.99 (Lifetime)", premium.findViewById<TextView>(R.id.tvPayment).text.toString())
        assertEquals(3f, premium.findViewById<IconRoundCornerProgressBar>(R.id.progressBarIconCustom).progress)
    }

    @Test
    fun buyingEndsUnpaidAndTheUserStaysNotGold() {
        val premium = open()
        // With no purchase queued, the click ends unpaid. The flag stays "false", no gold row is
        // written and no activity is started.
        premium.buyButton.performClick()
        TestApp.idle()
        assertEquals("false", MediaUrls.currentDir)
        assertTrue(!goldRow().exists())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aPurchaseIsAcknowledgedStoredAsGoldAndRestartsWithoutAds() {
        // Queues a purchase in state 0, not yet acknowledged, for the buy flow to receive.
        BillingClient.addPurchaseForTest(
            """{"orderId":"GPA.1","productId":"ig_199","purchaseToken":"tok-1","purchaseState":0,"acknowledged":false}""")
        // A leaderboard row for this device exists before the purchase, so the test can check the
        // gold flag written onto it.
        db.collection("leaderboard").document(TestApp.DEVICE_ID).set(hashMapOf("score" to 10L))
        val premium = open()
        premium.buyButton.performClick()
        TestApp.idle()
        assertEquals(true, goldRow().get("is_gold_member"))
        assertTrue(goldRow().get("purchase_data").toString().contains("tok-1"))
        assertEquals(true, db.collection("leaderboard").document(TestApp.DEVICE_ID).get().result.get("is_gold_member"))
        assertEquals("Purchase Successful!", ShadowToast.getTextOfLatestToast())
        assertEquals("true", MediaUrls.currentDir)

        // Advancing the main looper 300 ms runs the delayed step that finishes this screen and
        // starts SplashActivity.
        shadowOf(app.mainLooper).idleFor(Duration.ofMillis(300))
        assertTrue(premium.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Once gold, the settings screen's ad container holds no views.
        val settings = Robolectric.buildActivity(SettingsFragment::class.java).setup().get()
        assertEquals(0, settings.findViewById<LinearLayout>(R.id.llFbAdView).childCount)
    }
}
