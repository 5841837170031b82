/*
 * On click it toggles ToggleFabFragment's menu while enabled: it expands when menuView is null and
 * collapses otherwise. When the fragment is not enabled, nothing happens.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleFabClickListenerB implements View.OnClickListener {
    public final ToggleFabFragment owner;

    public ToggleFabClickListenerB(ToggleFabFragment toggleFabFragment) {
        this.owner = toggleFabFragment;
    }

    @Override
    public final void onClick(View view) {
        ToggleFabFragment toggleFabFragment = this.owner;
        int i2 = ToggleFabFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(toggleFabFragment, "this$0");
        if (toggleFabFragment.enabled) {
            // menuView being null is read as the closed state, so that field alone decides the
            // direction.
            if (toggleFabFragment.menuView == null) {
                toggleFabFragment.expandMenu();
            } else {
                toggleFabFragment.collapseMenu();
            }
        }
    }
}
