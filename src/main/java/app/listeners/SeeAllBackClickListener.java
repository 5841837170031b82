/*
 * Click handler for SeeAllHashtagsActivity. Because it uses the dispatcher, any
 * OnBackPressedCallback the activity registers can intercept the click before the default closing
 * of the screen.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.SeeAllHashtagsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that goes back through the activity's back dispatcher instead of finish().
 */
public final class SeeAllBackClickListener implements View.OnClickListener {
    /**
     * Activity whose back dispatcher receives the click; it is fixed at construction.
     */
    public final SeeAllHashtagsActivity activity;

    public SeeAllBackClickListener(SeeAllHashtagsActivity seeAllHashtagsActivity) {
        this.activity = seeAllHashtagsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeeAllHashtagsActivity this$0 = this.activity;
        int i = SeeAllHashtagsActivity.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getOnBackPressedDispatcher().onBackPressed();
    }
}
