/*
 * Failure callback for resolving a link. It hands the referral listener an empty string so the
 * caller still gets an answer, then prints the exception's stack trace.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicLinkFailureListener implements OnFailureListener {
    public final HomeActivity.ReferralListener dynamicLinkListener;

    public DynamicLinkFailureListener(HomeActivity.ReferralListener referralListener) {
        this.dynamicLinkListener = referralListener;
    }

    @Override
    public final void onFailure(Exception e) {
        HomeActivity.ReferralListener dynamicLinkListener = this.dynamicLinkListener;
        int i = HomeActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(dynamicLinkListener, "$dynamicLinkListener");
        Intrinsics.checkNotNullParameter(e, "e");
        // Report an empty link when it can't be resolved
        dynamicLinkListener.onReferralReceived("");
        // The trace is printed only after the listener has been told, so the referral flow
        // continues before any logging.
        e.printStackTrace();
    }
}
