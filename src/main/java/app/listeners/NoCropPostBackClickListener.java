/*
 * Click handler that, whatever view was clicked, calls the activity's startCropActivity.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.NoCropPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NoCropPostBackClickListener implements View.OnClickListener {
    public final NoCropPostActivity activity;

    public NoCropPostBackClickListener(NoCropPostActivity noCropPostActivity) {
        this.activity = noCropPostActivity;
    }

    @Override
    public final void onClick(View view) {
        NoCropPostActivity noCropPostActivity = this.activity;
        // The activity must be non-null; otherwise the check throws before startCropActivity is
        // reached.
        Intrinsics.checkNotNullParameter(noCropPostActivity, "this$0");
        noCropPostActivity.startCropActivity();
    }
}
