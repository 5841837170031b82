// Stand-in for Play Billing's Purchase
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signature argument is dropped, so unlike Play Billing's Purchase this one has no
 * getSignature.
 */
public class Purchase {
    private final String originalJson;
    private final JSONObject json;

    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    /** The order's "purchaseState" 4 is a pending payment; anything else is purchased. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
