/*
 * Click handler that opens, through AppUtils.openUserProfile, the profile of the username stored
 * in entry 0 of LeaderboardFragment's secondaryItems.
 */
package app.ui;

import android.view.View;

import common.util.AppUtils;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SecondProfileClickListener implements View.OnClickListener {
    public final LeaderboardFragment fragment;

    public SecondProfileClickListener(LeaderboardFragment leaderboardFragment) {
        this.fragment = leaderboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LeaderboardFragment leaderboardFragment = this.fragment;
        int i = LeaderboardFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(leaderboardFragment, "this$0");
        // An empty secondaryItems throws IndexOutOfBoundsException here, before the attachment
        // checks run.
        String username = leaderboardFragment.secondaryItems.get(0).getUsername();
        // Nothing happens when the username is null or the fragment is detached. These checks also
        // keep requireActivity from throwing.
        if (username != null && leaderboardFragment.isAdded() && leaderboardFragment.getActivity() != null) {
            FragmentActivity activity = leaderboardFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            AppUtils.openUserProfile(activity, username);
        }
    }
}
