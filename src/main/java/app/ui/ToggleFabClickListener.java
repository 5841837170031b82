/*
 * On click it toggles ToggleFabFragment's menu, but only while enabled: it expands when menuView
 * is null and collapses otherwise. When the fragment is disabled, the click does nothing.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleFabClickListener implements View.OnClickListener {
    public final ToggleFabFragment owner;

    public ToggleFabClickListener(ToggleFabFragment toggleFabFragment) {
        this.owner = toggleFabFragment;
    }

    @Override
    public final void onClick(View view) {
        ToggleFabFragment toggleFabFragment = this.owner;
        int i2 = ToggleFabFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(toggleFabFragment, "this$0");
        if (toggleFabFragment.enabled) {
            // A null menuView is treated as the closed state, so the toggle direction depends
            // entirely on that field.
            if (toggleFabFragment.menuView == null) {
                toggleFabFragment.expandMenu();
            } else {
                toggleFabFragment.collapseMenu();
            }
        }
    }
}
