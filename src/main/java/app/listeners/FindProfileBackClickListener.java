/*
 * Back button handler for the profile search screen. It routes the click through the activity's
 * back dispatcher, so enabled back callbacks handle it first and the default back action runs
 * otherwise.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.brivovel.quicksave.activity.FindProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FindProfileBackClickListener implements View.OnClickListener {
    public final FindProfileActivity activity;

    public FindProfileBackClickListener(FindProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
