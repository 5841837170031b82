/*
 * Routes a click on the hashtag list screen through the activity's OnBackPressedDispatcher, so
 * back callbacks run before the default handling.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.ShowHashListActivity;

public final class ShowHashListBackClickListener implements View.OnClickListener {
    public final ShowHashListActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public ShowHashListBackClickListener(ShowHashListActivity activity) {
        this.activity = activity;
    }
}
