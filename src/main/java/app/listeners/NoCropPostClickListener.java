/*
 * Click handler that asks NoCropPostActivity to show its fill controls on any click.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.NoCropPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NoCropPostClickListener implements View.OnClickListener {
    public final NoCropPostActivity activity;

    public NoCropPostClickListener(NoCropPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NoCropPostActivity noCropPostActivity = this.activity;
        // A null activity fails here at once rather than inside showFillControls.
        Intrinsics.checkNotNullParameter(noCropPostActivity, "this$0");
        noCropPostActivity.showFillControls();
    }
}
