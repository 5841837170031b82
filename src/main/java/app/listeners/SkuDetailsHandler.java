/*
 * Callback for product details on the premium screen. When the response code is 0 and the list is
 * non-empty, it stores each non-null SkuDetails on the activity and writes that entry's price with
 * a " (Lifetime)" suffix into paymentText.
 */
package app.listeners;

import android.util.Log;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.brivovel.quicksave.activity.PremiumActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Encapsulates handling of the async sku details callback.
 */
public final class SkuDetailsHandler implements SkuDetailsResponseListener {
    public final PremiumActivity activity;

    public SkuDetailsHandler(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        PremiumActivity activity = this.activity;
        int i = PremiumActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // skip stays true for a non-OK code, a null list or an empty list, and any of those
        // returns before the loop.
        boolean skip = true;
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
            skip = false;
        }
        if (skip) {
            return;
        }
        Iterator it = skuDetailsList.iterator();
        // Each non-null entry overwrites the previous one, so with two products the activity ends
        // up holding the second and showing its price. The whole list is logged once per entry.
        while (it.hasNext()) {
            SkuDetails skuDetails = (SkuDetails) it.next();
            Log.v("TAG_INAPP", Intrinsics.stringPlus("skuDetailsList : ", skuDetailsList));
            if (skuDetails != null) {
                Intrinsics.checkNotNullParameter(skuDetails, "<set-?>");
                activity.skuDetails = skuDetails;
                TextView textView = activity.paymentText;
                if (textView != null) {
                    textView.setText(Intrinsics.stringPlus(skuDetails.getPrice(), " (Lifetime)"));
                }
            }
        }
    }
}
