/*
 * Listens for the Play Billing client's connection. Once setup succeeds, it asks for details of
 * one in-app product and passes them to SkuDetailsHandler. A disconnect is only logged, and
 * nothing here reconnects.
 */
package app.listeners

import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.brivovel.quicksave.activity.PremiumActivity

class PremiumBillingListener(private val activity: PremiumActivity) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Response code 0 means success. Only then is the single one-time product "ig_199"
        // queried, with results going to SkuDetailsHandler.
        if (billingResult.responseCode == 0) {
            Log.v("TAG_INAPP", "Setup Billing Done")
            val skuList = ArrayList<String>()
            skuList.add("ig_199")
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType("inapp")
                .build()
            // The call returns at once, and SkuDetailsHandler gets the product details later along
            // with the activity.
            activity.billingClient.querySkuDetailsAsync(params, SkuDetailsHandler(activity))
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.v("TAG_INAPP", "Billing client Disconnected")
    }
}
