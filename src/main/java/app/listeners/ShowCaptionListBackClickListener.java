/*
 * Sends a click on the caption list screen through the activity's OnBackPressedDispatcher, so
 * registered back callbacks run before the default back handling.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.ShowCaptionListActivity;

public final class ShowCaptionListBackClickListener implements View.OnClickListener {
    public final ShowCaptionListActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public ShowCaptionListBackClickListener(ShowCaptionListActivity activity) {
        this.activity = activity;
    }
}
