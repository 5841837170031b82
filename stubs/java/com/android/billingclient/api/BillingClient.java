// Stand-in for Play Billing's BillingClient: connects, sells only ig_199, and every purchase flow ends unpaid
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Unlike Play Billing, no Play service is contacted: startConnection reports OK at once and
 * disconnection is never reported, and every callback is posted to the main looper. A purchase
 * flow succeeds only with a purchase queued by addPurchaseForTest, and only the tokens it added
 * can be acknowledged. Those tokens and the queued purchase are static, so they are shared by
 * every client.
 */
public class BillingClient {
    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    /** The one product on sale: sku, type, price. */
    private static final String[] PRODUCT = {"ig_199", SkuType.INAPP, "$1.99"};
    private static final Set<String> ownedTokens = new HashSet<>();
    private static Purchase nextPurchase;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Tests only (no app code calls it): the next purchase flow ends with this purchase (its
     * Play order JSON) instead of being cancelled, and its token may then be acknowledged.
     */
    public static void addPurchaseForTest(String purchaseJson) throws JSONException {
        nextPurchase = new Purchase(purchaseJson, "");
        ownedTokens.add(nextPurchase.getPurchaseToken());
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        if (!ready) {
            main.post(() -> detailsListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        if (params.skusList.contains(PRODUCT[0]) && PRODUCT[1].equals(params.skuType)) {
            try {
                found.add(new SkuDetails(new JSONObject().put("productId", PRODUCT[0])
                        .put("type", PRODUCT[1]).put("price", PRODUCT[2]).toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            BillingResult disconnected = result(BillingResponseCode.SERVICE_DISCONNECTED);
            main.post(() -> listener.onPurchasesUpdated(disconnected, null));
            return disconnected;
        }
        Purchase purchase = nextPurchase;
        nextPurchase = null;
        main.post(() -> {
            if (purchase == null) listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            else listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
        });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        int code = !ready ? BillingResponseCode.SERVICE_DISCONNECTED
                : ownedTokens.contains(params.purchaseToken) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(result(code)));
    }
}
