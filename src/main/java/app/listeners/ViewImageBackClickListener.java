/*
 * Click handler that sends a tap on the view-image screen through the activity's back dispatcher.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.ViewImageActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every click goes back, whatever view was clicked, so repeated taps go back again.
 */
public final class ViewImageBackClickListener implements View.OnClickListener {
    public final ViewImageActivity activity;

    public ViewImageBackClickListener(ViewImageActivity viewImageActivity) {
        this.activity = viewImageActivity;
    }

    @Override
    public final void onClick(View view) {
        ViewImageActivity viewImageActivity = this.activity;
        int state = ViewImageActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(viewImageActivity, "this$0");
        // The dispatcher gives enabled back callbacks the first chance to handle the tap; with
        // none, the activity's default back behavior runs.
        viewImageActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
