package app.ui;

import android.view.View;

import common.util.AppUtils;
import p.p.c.Intrinsics;

public final class ThirdProfileClickListener implements View.OnClickListener {
    public final LeaderboardFragment fragment;

    public ThirdProfileClickListener(LeaderboardFragment leaderboardFragment) {
        this.fragment = leaderboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LeaderboardFragment leaderboardFragment = this.fragment;
        int i = LeaderboardFragment.DEFAULT_VALUE;
        Intrinsics.e(leaderboardFragment, "this$0");
        // Needs at least three entries in secondaryItems, or get(2) throws
        // IndexOutOfBoundsException.
        String username = leaderboardFragment.secondaryItems.get(2).getUsername();
        // Nothing happens for a null username. It also needs K() to be true and m() to be
        // non-null.
        if (username != null && leaderboardFragment.K() && leaderboardFragment.m() != null) {
            h.n.b.e activity = leaderboardFragment.z0();
            Intrinsics.d(activity, "requireActivity()");
            AppUtils.openUserProfile(activity, username);
        }
    }
}
