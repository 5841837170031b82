/*
 * Builds billing flow params from the activity's skuDetails and hands them to the activity's
 * billing client, which shows the purchase screen over that same activity.
 */
package app.listeners;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.brivovel.quicksave.activity.PremiumActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that starts a purchase of the activity's single SkuDetails through the billing
 * client.
 */
public final class BuySkuClickListener implements View.OnClickListener {
    public final PremiumActivity activity;

    public BuySkuClickListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onClick(View view) {
        PremiumActivity premiumActivity = this.activity;
        int state = PremiumActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
        SkuDetails skuDetails = premiumActivity.skuDetails;
        // A null skuDetails means the property was never set; the call below always throws
        // UninitializedPropertyAccessException, so the throw after it never runs and no flow is
        // launched.
        if (skuDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skuDetails");
            throw null;
        }
        premiumActivity.getBillingClient().launchBillingFlow(premiumActivity,
                BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }
}
