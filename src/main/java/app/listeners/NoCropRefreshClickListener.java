/*
 * Click handler for NoCropPostActivity that routes the click through the activity's
 * OnBackPressedDispatcher. Any registered back callbacks run before the default back behaviour of
 * closing the screen.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.NoCropPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NoCropRefreshClickListener implements View.OnClickListener {
    public final NoCropPostActivity activity;

    public NoCropRefreshClickListener(NoCropPostActivity noCropPostActivity) {
        this.activity = noCropPostActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NoCropPostActivity this$0 = this.activity;
        int i = NoCropPostActivity.NO_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getOnBackPressedDispatcher().onBackPressed();
    }
}
