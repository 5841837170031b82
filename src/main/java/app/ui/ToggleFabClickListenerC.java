/*
 * Toggles ToggleFabFragment's menu on click, but only while enabled: it expands when menuView is
 * null and collapses otherwise. With enabled false the click is ignored.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleFabClickListenerC implements View.OnClickListener {
    public final ToggleFabFragment owner;

    public ToggleFabClickListenerC(ToggleFabFragment toggleFabFragment) {
        this.owner = toggleFabFragment;
    }

    @Override
    public final void onClick(View view) {
        ToggleFabFragment toggleFabFragment = this.owner;
        int i2 = ToggleFabFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(toggleFabFragment, "this$0");
        if (toggleFabFragment.enabled) {
            // The null test on menuView is the only state consulted to choose between expanding
            // and collapsing.
            if (toggleFabFragment.menuView == null) {
                toggleFabFragment.expandMenu();
            } else {
                toggleFabFragment.collapseMenu();
            }
        }
    }
}
