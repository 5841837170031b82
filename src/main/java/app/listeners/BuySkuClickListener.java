package app.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.brivovel.quicksave.activity.PremiumActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that starts a purchase of the activity's single SkuDetails, validating the SKU
 * list and launching the flow through the billing client inline.
 */
public final class BuySkuClickListener implements View.OnClickListener {
    public final PremiumActivity activity;

    public BuySkuClickListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onClick(View view) {
        PremiumActivity premiumActivity = this.activity;
        int state = PremiumActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
        SkuDetails skuDetails = premiumActivity.skuDetails;
        // skuDetails is a lateinit property, so a click before it is loaded throws instead of
        // starting a purchase.
        if (skuDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("skuDetails");
            throw null;
        }
        ArrayList<SkuDetails> skuList = new ArrayList<>();
        skuList.add(skuDetails);
        // Validate the SKU list before building the flow params
        if (skuList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        int size = skuList.size();
        int index = 0;
        while (index < size) {
            Object item = skuList.get(index);
            index++;
            if (((SkuDetails) item) == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }
        // The type and package checks run only for more than one SKU. With the one SKU added
        // above, they are skipped.
        if (skuList.size() > 1) {
            SkuDetails firstSku = skuList.get(0);
            String type = firstSku.b();
            int typeCount = skuList.size();
            int typeIndex = 0;
            while (typeIndex < typeCount) {
                Object item = skuList.get(typeIndex);
                typeIndex++;
                if (!type.equals(((SkuDetails) item).b())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String packageName = firstSku.c();
            // If the first SKU has an empty package name, every SKU must have an empty one.
            // Otherwise every package name must match it exactly.
            if (TextUtils.isEmpty(packageName)) {
                int packageCount = skuList.size();
                int packageIndex = 0;
                while (packageIndex < packageCount) {
                    Object item = skuList.get(packageIndex);
                    packageIndex++;
                    if (!TextUtils.isEmpty(((SkuDetails) item).c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            } else {
                int packageCount = skuList.size();
                int packageIndex = 0;
                while (packageIndex < packageCount) {
                    Object item = skuList.get(packageIndex);
                    packageIndex++;
                    if (!packageName.equals(((SkuDetails) item).c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
        }
        // Only the SKU list is set. The strings are null, e is 0 and g is false, so no optional
        // extras apply.
        j.c.a.a.e flowParams = new j.c.a.a.e(null);
        flowParams.a = null;
        flowParams.d = null;
        flowParams.b = null;
        flowParams.c = null;
        flowParams.e = 0;
        flowParams.f = skuList;
        flowParams.g = false;
        j.c.a.a.c billingClient = (j.c.a.a.c) premiumActivity.getBillingClient();
        // If a() is false, result p_2.l is reported and nothing is launched.
        if (!billingClient.a()) {
            billingClient.b(j.c.a.a.p_2.l);
        } else {
            ArrayList paramSkus = new ArrayList();
            paramSkus.addAll(flowParams.f);
            SkuDetails firstSku = (SkuDetails) paramSkus.get(0);
            String skuType = firstSku.b();
            // Subscription SKUs continue only when h is set. Other SKU types always continue.
            if (!skuType.equals("subs") || billingClient.h) {
                boolean hasOldSku = flowParams.b != null;
                // hasOldSku is always false here, because b was set to null above.
                if (hasOldSku && !billingClient.i) {
                    zzb.f("BillingClient", "Current client doesn't support subscriptions update.");
                    billingClient.b(j.c.a.a.p_2.o);
                } else {
                    ArrayList<SkuDetails> flowSkus = flowParams.f;
                    int flowSkuCount = flowSkus.size();
                    int flowIndex = 0;
                    boolean allHavePackage;
                    // Ends true when every SKU has a non-empty c(), or false at the first empty
                    // one. An empty list gives true.
                    while (true) {
                        if (flowIndex >= flowSkuCount) {
                            allHavePackage = true;
                            break;
                        }
                        SkuDetails flowSku = flowSkus.get(flowIndex);
                        flowIndex++;
                        if (flowSku.c().isEmpty()) {
                            allHavePackage = false;
                            break;
                        }
                    }
                    // Any extra param, or every SKU having a package name, requires j_3. Without
                    // it the request stops with result p_2.h.
                    if ((flowParams.g || (flowParams.a != null) || (flowParams.d != null) || (flowParams.e != 0) || allHavePackage) && !billingClient.j_3) {
                        zzb.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                        billingClient.b(j.c.a.a.p_2.h);
                        return;
                    }
                    String skuString = "";
                    // Joins the SKU strings with ", ", so two SKUs give "A, B" with no trailing
                    // separator.
                    for (int skuIndex = 0; skuIndex < paramSkus.size(); skuIndex++) {
                        String prefix = String.valueOf(skuString);
                        String element = String.valueOf(paramSkus.get(skuIndex));
                        skuString = j.c.c.a.a.h(element.length() + prefix.length(), prefix, element);
                        if (skuIndex < paramSkus.size() - 1) {
                            skuString = String.valueOf(skuString).concat(", ");
                        }
                    }
                    // These lengths only pre-size the log buffer. They never cut the message.
                    int logLength = j.c.c.a.a.m(skuString, 41);
                    zzb.c("BillingClient", j.c.c.a.a.j(skuType.length() + logLength, "Constructing buy intent for ", skuString, ", item type: ", skuType));
                    Future future;
                    if (billingClient.j_3) {
                        boolean supportsPending = billingClient.k;
                        boolean enablePending = billingClient.n;
                        // Each optional key is added only when its value is set, so unset fields
                        // never appear as empty entries.
                        Bundle params = j.c.c.a.a.I("playBillingLibraryVersion", billingClient.b);
                        int prorationMode = flowParams.e;
                        if (prorationMode != 0) {
                            params.putInt("prorationMode", prorationMode);
                        }
                        if (!TextUtils.isEmpty(flowParams.a)) {
                            params.putString("accountId", flowParams.a);
                        }
                        if (!TextUtils.isEmpty(flowParams.d)) {
                            params.putString("obfuscatedProfileId", flowParams.d);
                        }
                        if (flowParams.g) {
                            params.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(flowParams.b)) {
                            params.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{flowParams.b})));
                        }
                        if (!TextUtils.isEmpty(flowParams.c)) {
                            params.putString("oldSkuPurchaseToken", flowParams.c);
                        }
                        if (supportsPending && enablePending) {
                            params.putBoolean("enablePendingPurchases", true);
                        }
                        if (!firstSku.b.optString("skuDetailsToken").isEmpty()) {
                            params.putString("skuDetailsToken", firstSku.b.optString("skuDetailsToken"));
                        }
                        if (!TextUtils.isEmpty(firstSku.c())) {
                            params.putString("skuPackageName", firstSku.c());
                        }
                        // TextUtils.isEmpty(null) is true, so accountName is never added.
                        if (!TextUtils.isEmpty(null)) {
                            params.putString("accountName", null);
                        }
                        // additionalSkus holds only the SKUs after the first. The first SKU is
                        // passed separately.
                        if (paramSkus.size() > 1) {
                            ArrayList<String> additionalSkus = new ArrayList<>(paramSkus.size() - 1);
                            for (int extraIndex = 1; extraIndex < paramSkus.size(); extraIndex++) {
                                additionalSkus.add(((SkuDetails) paramSkus.get(extraIndex)).a());
                            }
                            params.putStringArrayList("additionalSkus", additionalSkus);
                        }
                        // Version is 9 when k is set, otherwise 7 with g and 6 without. g is false
                        // here, so the fallback is 6.
                        int apiVersion;
                        if (billingClient.k) {
                            apiVersion = 9;
                        } else {
                            apiVersion = flowParams.g ? 7 : 6;
                        }
                        future = billingClient.c(new j.c.a.a.i_2(billingClient, apiVersion, firstSku, skuType, flowParams, params), 5000, null);
                    } else {
                        // Without j_3 the request depends on hasOldSku, which is false here.
                        future = hasOldSku ? billingClient.c(new j.c.a.a.h_2(billingClient, flowParams, firstSku), 5000, null) : billingClient.c(new j.c.a.a.j_2(billingClient, firstSku, skuType), 5000, null);
                    }
                    try {
                        // Waits at most 5000 ms. A timeout or cancellation reports p_2.m, and any
                        // other exception reports p_2.l.
                        Bundle bundle = (Bundle) future.get(5000, TimeUnit.MILLISECONDS);
                        int responseCode = zzb.a(bundle, "BillingClient");
                        String debugMessage = zzb.e(bundle, "BillingClient");
                        // A nonzero code goes to the listener held by billingClient.d with a null
                        // purchase list, and no flow is launched.
                        if (responseCode != 0) {
                            zzb.f("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                            j.c.a.a.f_2.a resultBuilder = j.c.a.a.f_2.a();
                            resultBuilder.a = responseCode;
                            resultBuilder.b = debugMessage;
                            j.c.a.a.f_2 errorResult = resultBuilder.a();
                            billingClient.d.b.a.a(errorResult, null);
                            return;
                        }
                        // The buy intent is launched through ProxyBillingActivity, with the
                        // client's p passed as result_receiver.
                        Intent intent = new Intent(premiumActivity, ProxyBillingActivity.class);
                        intent.putExtra("result_receiver", billingClient.p);
                        intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                        premiumActivity.startActivity(intent);
                    } catch (TimeoutException | CancellationException exception) {
                        int timeoutLength = j.c.c.a.a.m(skuString, 68);
                        zzb.f("BillingClient", new StringBuilder(timeoutLength).append("Time out while launching billing flow: ; for sku: ").append(skuString).append("; try to reconnect").toString());
                        billingClient.b(j.c.a.a.p_2.m);
                        return;
                    } catch (Exception exception) {
                        int errorLength = j.c.c.a.a.m(skuString, 69);
                        zzb.f("BillingClient", new StringBuilder(errorLength).append("Exception while launching billing flow: ; for sku: ").append(skuString).append("; try to reconnect").toString());
                        billingClient.b(j.c.a.a.p_2.l);
                        return;
                    }
                    j.c.a.a.f_2 okResult = j.c.a.a.p_2.k;
                    return;
                }
            } else {
                zzb.f("BillingClient", "Current client doesn't support subscriptions.");
                billingClient.b(j.c.a.a.p_2.n);
            }
        }
    }
}
