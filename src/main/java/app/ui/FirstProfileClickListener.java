package app.ui;

import android.view.View;

import common.util.AppUtils;
import p.p.c.Intrinsics;

public final class FirstProfileClickListener implements View.OnClickListener {
    public final LeaderboardFragment fragment;

    public FirstProfileClickListener(LeaderboardFragment leaderboardFragment) {
        this.fragment = leaderboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LeaderboardFragment leaderboardFragment = this.fragment;
        int i = LeaderboardFragment.DEFAULT_VALUE;
        Intrinsics.e(leaderboardFragment, "this$0");
        // Needs at least one entry in secondaryItems, or get(0) throws IndexOutOfBoundsException.
        String username = leaderboardFragment.secondaryItems.get(0).getUsername();
        // Nothing happens for a null username. It also needs K() to be true and m() to be
        // non-null.
        if (username != null && leaderboardFragment.K() && leaderboardFragment.m() != null) {
            h.n.b.e activity = leaderboardFragment.z0();
            Intrinsics.d(activity, "requireActivity()");
            AppUtils.openUserProfile(activity, username);
        }
    }
}
