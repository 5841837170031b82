package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ProfileFragment owner;

    public SwipeRefreshListener(ProfileFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public final void onRefresh() {
        // Each pull-to-refresh clears the current profiles before loading them again.
        owner.clearProfiles();
        owner.loadProfiles();
    }
}
