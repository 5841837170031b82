/*
 * Toggles ToggleFabFragment's menu on click while enabled: a null menuView leads to expandMenu,
 * and any other value to collapseMenu. A disabled fragment ignores the click.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleFabClickListenerAlt implements View.OnClickListener {
    public final ToggleFabFragment owner;

    public ToggleFabClickListenerAlt(ToggleFabFragment toggleFabFragment) {
        this.owner = toggleFabFragment;
    }

    @Override
    public final void onClick(View view) {
        ToggleFabFragment toggleFabFragment = this.owner;
        int i2 = ToggleFabFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(toggleFabFragment, "this$0");
        if (toggleFabFragment.enabled) {
            // Which way the menu toggles depends only on whether menuView is null when the click
            // arrives.
            if (toggleFabFragment.menuView == null) {
                toggleFabFragment.expandMenu();
            } else {
                toggleFabFragment.collapseMenu();
            }
        }
    }
}
