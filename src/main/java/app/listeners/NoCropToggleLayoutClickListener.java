/*
 * On click, hides the first bottom bar of NoCropPostActivity and shows the second one, which swaps
 * the bar the user sees.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.brivovel.quicksave.activity.NoCropPostActivity;

public final class NoCropToggleLayoutClickListener implements View.OnClickListener {
    public final NoCropPostActivity activity;

    @Override
    public final void onClick(View it) {
        NoCropPostActivity activity = this.activity;
        LinearLayout mainLayout = activity.bottomBar;
        // Each bar is null-checked on its own, so if one bar is not bound the other is still
        // switched.
        if (mainLayout != null) {
            mainLayout.setVisibility(View.GONE);
        }
        LinearLayout alternateLayout = activity.bottomBarSecond;
        if (alternateLayout != null) {
            alternateLayout.setVisibility(View.VISIBLE);
        }
    }

    public NoCropToggleLayoutClickListener(NoCropPostActivity activity) {
        this.activity = activity;
    }
}
