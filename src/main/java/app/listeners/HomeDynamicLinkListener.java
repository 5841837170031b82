/*
 * Receives the pending Firebase dynamic link and reports a referrer device id to the given
 * ReferralListener. The listener gets the link's deviceid query value when that value exists and
 * differs from this device's id. In every other case it gets an empty string, including a null
 * result and an exception raised while reading the link.
 */
package app.listeners;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brivovel.quicksave.activity.HomeActivity;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDynamicLinkListener implements OnSuccessListener<PendingDynamicLinkData> {
    public final HomeActivity activity;
    public final HomeActivity.ReferralListener listener;

    public HomeDynamicLinkListener(HomeActivity activity, HomeActivity.ReferralListener listener) {
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public final void onSuccess(PendingDynamicLinkData linkResult) {
        Uri uri;
        HomeActivity homeActivity = this.activity;
        HomeActivity.ReferralListener linkListener = this.listener;
        int i = HomeActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        Intrinsics.checkNotNullParameter(linkListener, "$dynamicLinkListener");
        // A null result means no pending link, which is reported as an empty referral.
        if (linkResult == null) {
            linkListener.onReferralReceived("");
            return;
        }
        uri = linkResult.getLink();
        Log.d("Firebase", String.valueOf(uri));
        homeActivity.getIntent();
        try {
            // This pre-check ignores case, but getQueryParameter matches exactly: a link with
            // "?DeviceId=abc" passes here, getQueryParameter("deviceid") then returns null, and
            // the listener gets "".
            String lowerCase = String.valueOf(uri).toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
            // A null uri becomes the text "null" here, which has no "deviceid" in it, so that case
            // also ends in "".
            if (!lowerCase.contains("deviceid")) {
                linkListener.onReferralReceived("");
            } else if ((uri != null ? uri.getQueryParameter("deviceid") : null) != null) {
                // A link that carries this device's own id is reported as an empty referral.
                if (!Intrinsics.areEqual(uri.getQueryParameter("deviceid"), homeActivity.deviceId)) {
                    String queryParameter = uri.getQueryParameter("deviceid");
                    Intrinsics.checkNotNull(queryParameter);
                    Intrinsics.checkNotNullExpressionValue(queryParameter, "deepLink.getQueryParameter(\"deviceid\")!!");
                    linkListener.onReferralReceived(queryParameter);
                    return;
                }
                linkListener.onReferralReceived("");
            } else {
                linkListener.onReferralReceived("");
            }
        } catch (Exception unused) {
            linkListener.onReferralReceived("");
        }
    }
}
