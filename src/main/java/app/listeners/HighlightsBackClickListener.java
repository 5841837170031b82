/*
 * Routes a click on the highlights screen through the activity's OnBackPressedDispatcher, so
 * registered back callbacks get a chance before the default back handling.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.HighlightsActivity;

public final class HighlightsBackClickListener implements View.OnClickListener {
    public final HighlightsActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public HighlightsBackClickListener(HighlightsActivity activity) {
        this.activity = activity;
    }
}
