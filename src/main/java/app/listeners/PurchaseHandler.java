package app.listeners;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.brivovel.quicksave.activity.PremiumActivity;

import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Encapsulates handling of completed purchases.
 */
public final class PurchaseHandler {
    public final PremiumActivity activity;

    public PurchaseHandler(PremiumActivity activity) {
        this.activity = activity;
    }

    public final void handlePurchases(j.c.a.a.f_2 billingResult, List purchases) {
        PremiumActivity activity = this.activity;
        int i = PremiumActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Log.v("TAG_INAPP", Intrinsics.stringPlus("billingResult responseCode : ", Integer.valueOf(billingResult.a)));
        if (billingResult.a != 0 || purchases == null) {
            return;
        }
        for (Purchase purchase : (List<Purchase>) purchases) {
            Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
            Log.v("TAG_INAPP", Intrinsics.stringPlus("handlePurchase : ", purchase));
            int purchaseState = purchase.c.optInt("purchaseState", 1);
            boolean purchased = purchaseState != 4;
            if (purchased) {
                boolean acknowledged = purchase.c.optBoolean("acknowledged", true);
                if (!acknowledged) {
                    JSONObject json = purchase.c;
                    String token = json.optString("token", json.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    j.c.a.a.a notify = new j.c.a.a.a(null);
                    notify.a = token;
                    j.c.a.a.b billingClient = activity.getBillingClient();
                    PurchaseResponseHandler purchaseResponseHandler =
                            new PurchaseResponseHandler(activity, purchase);
                    j.c.a.a.c client = (j.c.a.a.c) billingClient;
                    // Acknowledge the purchase, reporting each failure to the response handler
                    if (!client.a()) {
                        purchaseResponseHandler.handleBillingResult(j.c.a.a.p_2.l);
                    } else if (TextUtils.isEmpty(notify.a)) {
                        zzb.f(
                                "BillingClient",
                                "Please provide a valid purchase token.");
                        purchaseResponseHandler.handleBillingResult(j.c.a.a.p_2.i);
                    } else if (!client.k) {
                        purchaseResponseHandler.handleBillingResult(j.c.a.a.p_2.b);
                    } else if (client.c(
                            new j.c.a.a.x(
                                    client,
                                    notify,
                                    purchaseResponseHandler), 30000L, new j.c.a.a.b0(
                                    purchaseResponseHandler)) == null) {
                        purchaseResponseHandler.handleBillingResult(client.e());
                    }
                }
            }
        }
    }
}
