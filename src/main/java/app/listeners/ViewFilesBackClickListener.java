/*
 * Back button handler for the files screen. It calls onBackPressed on the activity's dispatcher
 * instead of finishing directly, so enabled back callbacks get the press before the default
 * behavior.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.brivovel.quicksave.activity.ViewFilesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewFilesBackClickListener implements View.OnClickListener {
    public final ViewFilesActivity activity;

    public ViewFilesBackClickListener(ViewFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        int i = ViewFilesActivity.DEFAULT_INT3;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
