package com.brivovel.quicksave.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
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
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.firestore.SetOptions
import instagram.photo.video.downloader.R
import j.c.a.a.p_2

/**
 * Premium screen: starts a billing connection, checks the device's referral entry and stores gold
 * membership under the device id.
 */
class PremiumActivity : StartupActivity() {
    var state = DEFAULT_INT
    var skuDetails: SkuDetails? = null

    lateinit var billingClient: BillingClient
    lateinit var buyButton: AppCompatButton
    var videoView: VideoView? = null
    var paymentText: AppCompatTextView? = null

    val purchaseUpdateListener: PurchaseHandler = PurchaseHandler(this)

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Writes one document per device in "gold_users", so a repeat purchase targets the same
     * document id. The purchase is stored as its toString text. The listener runs on the main
     * thread and only on success.
     */
    fun saveGoldMember(purchase: Purchase, isGoldMember: Boolean) {
        val referral = java.util.HashMap<String, Any>()
        referral["device_id"] = deviceId
        referral["is_gold_member"] = isGoldMember
        referral["purchase_data"] = purchase.toString()
        val docIdRef = db.a("gold_users").d(deviceId)
        docIdRef.b(referral, SetOptions.c).addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                PurchaseSuccessListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_new)
        buyButton = findViewById(R.id.btnBuy)
        videoView = findViewById(R.id.vidRobot)
        paymentText = findViewById(R.id.tvPayment)
        buyButton.setOnClickListener(BuySkuClickListener(this))

        // The referral lookup is keyed by the same device id as the gold_users document. Only the
        // success path is handled.
        db.a("referrals").d(deviceId).a().addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                PremiumReferralListener(this))

        // The purchase listener is given at construction, so purchase updates reach it once the
        // connection below succeeds.
        billingClient = BillingClientImpl(true, this, purchaseUpdateListener)

        // Connect to the billing service and report the setup result to the listener
        val billingListener = PremiumBillingListener(this)
        val client = billingClient as BillingClientImpl
        // An already valid connection reports setup right away instead of binding a second time.
        if (client.a()) {
            zzb.c("BillingClient", "Service connection is valid. No need to re-initialize.")
            billingListener.onBillingSetupFinished(p_2.k)
        } else {
            // 1 (already connecting) and 3 (closed) both report a result without retrying. A
            // closed client needs a new instance.
            val clientState = client.a
            if (clientState == 1) {
                zzb.f("BillingClient", "Client is already in the process of connecting to billing service.")
                billingListener.onBillingSetupFinished(p_2.d)
            } else if (clientState == 3) {
                zzb.f("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.")
                billingListener.onBillingSetupFinished(p_2.l)
            } else {
                // Set to 1 before binding, so a call made during binding takes the "already
                // connecting" branch. Every failure path resets it to 0 below so a later attempt
                // can retry.
                client.a = 1
                val broadcastManager = client.d
                val receiver = broadcastManager.b
                val context = broadcastManager.a
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                // The flag keeps the receiver from being registered twice when setup runs again.
                if (!receiver.b) {
                    context.registerReceiver(receiver.c.b, filter)
                    receiver.b = true
                }
                zzb.c("BillingClient", "Starting in-app billing setup.")
                // The connection object must exist before bindService, which receives it. The
                // setup listener is handed to it here.
                client.g = client.a(billingListener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                // Only the Play Store package may resolve, and the first match is checked against
                // that package again below.
                intent.setPackage("com.android.vending")
                val services: List<ResolveInfo>? =
                        client.e.packageManager.queryIntentServices(intent, 0)
                if (services != null && !services.isEmpty()) {
                    val serviceInfo: ServiceInfo? = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val servicePackage = serviceInfo.packageName
                        val serviceName = serviceInfo.name
                        if ("com.android.vending" == servicePackage && serviceName != null) {
                            val component = ComponentName(servicePackage, serviceName)
                            // Android needs an explicit component to bind a service, so the
                            // resolved name is set on a copy of the intent.
                            val bindIntent = Intent(intent)
                            bindIntent.component = component
                            bindIntent.putExtra("playBillingLibraryVersion", client.b)
                            if (client.e.bindService(bindIntent, client.g, Context.BIND_AUTO_CREATE)) {
                                zzb.c("BillingClient", "Service was bonded successfully.")
                                // No setup result is reported on this path; the listener was
                                // handed to the connection object above.
                                return
                            }
                            zzb.f("BillingClient", "Connection to Billing service is blocked.")
                        } else {
                            zzb.f("BillingClient", "The device doesn't have valid Play Store.")
                        }
                    }
                }
                // Reached by every failed lookup or bind, so the state goes back to 0 and the
                // listener hears one failure.
                client.a = 0
                zzb.c("BillingClient", "Billing service unavailable on device.")
                billingListener.onBillingSetupFinished(p_2.c)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Draws the video surface above the window so other views don't hide it.
        videoView?.setZOrderOnTop(true)
        // Set on every resume, so the clip starts again whenever the screen returns.
        videoView?.setVideoURI(
                Uri.parse("android.resource://" + packageName + "/" + R.raw.robot))
        videoView?.start()
        videoView?.setOnCompletionListener(VideoLoopListener(this))
    }
}
