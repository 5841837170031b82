/*
 * Click handler that routes a tap on the grid screen through its back dispatcher instead of
 * finishing the activity directly.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.GridActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every click goes back, whatever view was clicked.
 */
public final class GridBackClickListener implements View.OnClickListener {
    public final GridActivity activity;

    public GridBackClickListener(GridActivity gridActivity) {
        this.activity = gridActivity;
    }

    @Override
    public final void onClick(View view) {
        GridActivity gridActivity = this.activity;
        int state = GridActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(gridActivity, "this$0");
        // Going through the dispatcher lets enabled back callbacks act first, and only then the
        // activity's default back behavior.
        gridActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
