/*
 * Click handler that opens, through AppUtils.openUserProfile, the profile of the user at index 0
 * of the LeaderboardFragment's secondaryItems.
 */
package app.ui;

import android.view.View;

import common.util.AppUtils;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FirstProfileClickListener implements View.OnClickListener {
    public final LeaderboardFragment fragment;

    public FirstProfileClickListener(LeaderboardFragment leaderboardFragment) {
        this.fragment = leaderboardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LeaderboardFragment leaderboardFragment = this.fragment;
        int i = LeaderboardFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(leaderboardFragment, "this$0");
        // The entry is fetched before any check, so an empty secondaryItems throws
        // IndexOutOfBoundsException even while the fragment is detached.
        String username = leaderboardFragment.secondaryItems.get(0).getUsername();
        // Nothing happens for a null username, or while the fragment is detached.
        if (username != null && leaderboardFragment.isAdded() && leaderboardFragment.getActivity() != null) {
            // requireActivity cannot throw here, because isAdded and getActivity were both checked
            // just above.
            FragmentActivity activity = leaderboardFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            AppUtils.openUserProfile(activity, username);
        }
    }
}
