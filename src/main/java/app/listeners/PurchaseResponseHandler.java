/*
 * Handles the billing client's answer to acknowledging a purchase. It logs the response code and
 * debug message, then records gold membership for the purchase in PremiumActivity according to the
 * outcome.
 */
package app.listeners;

import android.util.Log;

import app.Milestone;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.brivovel.quicksave.activity.PremiumActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResponseHandler implements AcknowledgePurchaseResponseListener {
    public final PremiumActivity activity;
    public final Purchase purchase;

    public PurchaseResponseHandler(PremiumActivity premiumActivity, Purchase purchase) {
        this.activity = premiumActivity;
        this.purchase = purchase;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        PremiumActivity premiumActivity = this.activity;
        Purchase currentPurchase = this.purchase;
        int state = PremiumActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
        Intrinsics.checkNotNullParameter(currentPurchase, "$purchase");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.v("TAG_INAPP", Intrinsics.stringPlus("response code: ", Integer.valueOf(responseCode)));
        Log.v("TAG_INAPP", Intrinsics.stringPlus("debugMessage : ", debugMessage));
        // Code 0 is the billing library's OK; only then is the GOLD_PURCHASE milestone submitted
        // and gold saved as true.
        if (responseCode == 0) {
            premiumActivity.submitScore(Milestone.GOLD_PURCHASE, null);
            premiumActivity.saveGoldMember(currentPurchase, true);
            // The return keeps the success path from also reaching the call below that saves gold
            // as false.
            return;
        }
        // Any other code, for example a service or network error, saves the purchase with gold set
        // to false.
        premiumActivity.saveGoldMember(currentPurchase, false);
    }
}
