/*
 * Back-arrow handler that sends the tap through SeeAllCaptionsActivity's OnBackPressedDispatcher.
 * Enabled back callbacks registered there run first, and the default back behaviour applies only
 * when none handles it.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.SeeAllCaptionsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SeeAllCaptionsBackClickListener implements View.OnClickListener {
    public final SeeAllCaptionsActivity activity;

    public SeeAllCaptionsBackClickListener(SeeAllCaptionsActivity seeAllCaptionsActivity) {
        this.activity = seeAllCaptionsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeeAllCaptionsActivity seeAllCaptionsActivity = this.activity;
        Intrinsics.checkNotNullParameter(seeAllCaptionsActivity, "this$0");
        // The clicked view is not used.
        seeAllCaptionsActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
