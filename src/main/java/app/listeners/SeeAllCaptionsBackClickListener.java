package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.SeeAllCaptionsActivity;

import p.p.c.Intrinsics;

/**
 * Back control on SeeAllCaptionsActivity.
 */
public final class SeeAllCaptionsBackClickListener implements View.OnClickListener {
    public final SeeAllCaptionsActivity activity;

    public SeeAllCaptionsBackClickListener(SeeAllCaptionsActivity seeAllCaptionsActivity) {
        this.activity = seeAllCaptionsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeeAllCaptionsActivity seeAllCaptionsActivity = this.activity;
        int requestCode = SeeAllCaptionsActivity.REQUEST_CODE;
        Intrinsics.e(seeAllCaptionsActivity, "this$0");
        // The clicked view is not used. The whole action is this call on the activity's e_3.
        seeAllCaptionsActivity.e_3.b();
    }
}
