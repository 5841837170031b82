/*
 * Premium purchase screen. onCreate binds the buy button, robot video and payment text, then
 * requests this device's referral document from Firestore. It builds a billing client whose
 * purchase updates go to purchaseUpdateListener, and starts its connection with a setup listener.
 * onResume restarts the looping video. saveGoldMember records a purchase under the device id, and
 * the listener classes built with this activity receive each asynchronous result.
 */
package com.brivovel.quicksave.activity

import android.net.Uri
import android.os.Bundle
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.BuySkuClickListener
import app.listeners.PremiumBillingListener
import app.listeners.PremiumReferralListener
import app.listeners.PurchaseHandler
import app.listeners.PurchaseSuccessListener
import app.listeners.StartupActivity
import app.listeners.VideoLoopListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.SetOptions
import instagram.photo.video.downloader.R

class PremiumActivity : StartupActivity() {
    var state = DEFAULT_INT
    var referralCount = 0
    @JvmField var skuDetails: SkuDetails? = null

    lateinit var billingClient: BillingClient
    lateinit var buyButton: AppCompatButton
    @JvmField var videoView: VideoView? = null
    @JvmField var paymentText: AppCompatTextView? = null

    val purchaseUpdateListener: PurchaseHandler = PurchaseHandler(this)

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Writes device_id, is_gold_member and the purchase's string form to gold_users/<deviceId>.
     * SetOptions.merge keeps any other fields already in that document. PurchaseSuccessListener
     * runs on the main thread, and only after the write succeeds.
     */
    fun saveGoldMember(purchase: Purchase, isGoldMember: Boolean) {
        val referral = java.util.HashMap<String, Any>()
        referral["device_id"] = deviceId
        referral["is_gold_member"] = isGoldMember
        referral["purchase_data"] = purchase.toString()
        val docIdRef = db.collection("gold_users").document(deviceId)
        docIdRef.set(referral, SetOptions.merge()).addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                PurchaseSuccessListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_new)
        buyButton = findViewById(R.id.btnBuy)
        videoView = findViewById(R.id.vidRobot)
        paymentText = findViewById(R.id.tvPayment)
        buyButton.setOnClickListener(BuySkuClickListener(this))

        // The referral document is keyed by the same deviceId as the gold_users entry, and
        // PremiumReferralListener receives it on the main thread.
        db.collection("referrals").document(deviceId).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                PremiumReferralListener(this))

        // Every purchase update from this client is delivered to purchaseUpdateListener, which was
        // built with this activity.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
                .setListener(purchaseUpdateListener).build()

        // Connect to the billing service and report the setup result to the listener
        val billingListener = PremiumBillingListener(this)
        billingClient.startConnection(billingListener)
    }

    override fun onResume() {
        super.onResume()
        // Places the video surface above the window, so the surrounding layout cannot cover it.
        videoView?.setZOrderOnTop(true)
        videoView?.setVideoURI(
                Uri.parse("android.resource://" + packageName + "/" + R.raw.robot))
        videoView?.start()
        videoView?.setOnCompletionListener(VideoLoopListener(this))
    }
}
