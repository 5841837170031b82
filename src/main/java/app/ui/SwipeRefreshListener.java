package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LeaderboardFragment owner;

    public SwipeRefreshListener(LeaderboardFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public final void onRefresh() {
        // Each pull-to-refresh loads the board and the user's own record again.
        owner.loadLeaderboard();
        owner.fetchUserRecord();
    }
}
