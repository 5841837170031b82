package app.listeners;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brivovel.quicksave.activity.HomeActivity;

import p.p.c.Intrinsics;

/**
 * Decides which device id, if any, an incoming link carries.
 */
public final class HomeDynamicLinkListener implements OnSuccessListener<j.i.e.w.c> {
    public final HomeActivity activity;
    public final HomeActivity.DynamicLinkListener listener;

    public HomeDynamicLinkListener(HomeActivity activity, HomeActivity.DynamicLinkListener listener) {
        this.activity = activity;
        this.listener = listener;
    }


    /**
     * The listener is called exactly once per result. A deviceid query parameter that differs from
     * homeActivity.deviceId is passed on; every other case passes "". A missing result, a missing
     * parameter, a matching id or any exception all give "". Example: link ?deviceid=abc and own
     * id xyz gives "abc"; own id abc gives "".
     */
    @Override
    public final void onSuccess(j.i.e.w.c linkResult) {
        Uri uri;
        String link;
        HomeActivity homeActivity = this.activity;
        HomeActivity.DynamicLinkListener linkListener = this.listener;
        int i = HomeActivity.DEFAULT_INT;
        Intrinsics.e(homeActivity, "this$0");
        Intrinsics.e(linkListener, "$dynamicLinkListener");
        if (linkResult == null) {
            linkListener.onDeviceIdResolved("");
            return;
        }
        j.i.e.w.e.a linkData = linkResult.a;
        if (linkData != null && (link = linkData.b) != null) {
            uri = Uri.parse(link);
        } else {
            uri = null;
        }
        // When no link is present this logs the text "null".
        Log.d("Firebase", String.valueOf(uri));
        homeActivity.getIntent();
        try {
            String lowerCase = String.valueOf(uri).toLowerCase();
            Intrinsics.d(lowerCase, "(this as java.lang.String).toLowerCase()");
            if (!p.u.f_2.b(lowerCase, "deviceid", false, 2)) {
                linkListener.onDeviceIdResolved("");
            } else if ((uri != null ? uri.getQueryParameter("deviceid") : null) != null) {
                if (!Intrinsics.a(uri.getQueryParameter("deviceid"), homeActivity.deviceId)) {
                    String queryParameter = uri.getQueryParameter("deviceid");
                    Intrinsics.c(queryParameter);
                    Intrinsics.d(queryParameter, "deepLink.getQueryParameter(\"deviceid\")!!");
                    linkListener.onDeviceIdResolved(queryParameter);
                    return;
                }
                linkListener.onDeviceIdResolved("");
            } else {
                linkListener.onDeviceIdResolved("");
            }
        } catch (Exception unused) {
            linkListener.onDeviceIdResolved("");
        }
    }
}
