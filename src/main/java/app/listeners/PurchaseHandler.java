/*
 * Purchase update listener for the premium screen. It logs the billing response code and walks the
 * purchases only when the code is 0, the billing library's OK code, and a list is present. Each
 * purchase in the PURCHASED state that isn't yet acknowledged is acknowledged through the
 * activity's billing client, with a PurchaseResponseHandler as the result callback. Pending
 * purchases and already acknowledged ones are left untouched.
 */
package app.listeners;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.brivovel.quicksave.activity.PremiumActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Encapsulates handling of completed purchases.
 */
public final class PurchaseHandler implements PurchasesUpdatedListener {
    public final PremiumActivity activity;

    public PurchaseHandler(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        PremiumActivity activity = this.activity;
        int i = PremiumActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Log.v("TAG_INAPP", Intrinsics.stringPlus("billingResult responseCode : ", Integer.valueOf(billingResult.getResponseCode())));
        // Any non-OK code, such as a user cancel, or a null list ends the call without touching
        // any purchase.
        if (billingResult.getResponseCode() != 0 || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
            Log.v("TAG_INAPP", Intrinsics.stringPlus("handlePurchase : ", purchase));
            int purchaseState = purchase.getPurchaseState();
            boolean purchased = purchaseState == Purchase.PurchaseState.PURCHASED;
            if (purchased) {
                boolean acknowledged = purchase.isAcknowledged();
                if (!acknowledged) {
                    // The acknowledgement is keyed by the purchase token, and the handler receives
                    // both the activity and this purchase.
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build();
                    PurchaseResponseHandler purchaseResponseHandler =
                            new PurchaseResponseHandler(activity, purchase);
                    activity.getBillingClient().acknowledgePurchase(params, purchaseResponseHandler);
                }
            }
        }
    }
}
