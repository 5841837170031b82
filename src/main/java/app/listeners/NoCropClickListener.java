/*
 * Tap handler that asks NoCropPostActivity to show its fill controls; the tapped view is not used.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.NoCropPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NoCropClickListener implements View.OnClickListener {
    public final NoCropPostActivity activity;

    public NoCropClickListener(NoCropPostActivity noCropPostActivity) {
        this.activity = noCropPostActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NoCropPostActivity noCropPostActivity = this.activity;
        int noRequestCode = NoCropPostActivity.NO_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(noCropPostActivity, "this$0");
        noCropPostActivity.showFillControls();
    }
}
