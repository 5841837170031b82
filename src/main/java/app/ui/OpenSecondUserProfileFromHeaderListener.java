/*
 * Click handler for LeaderboardFragment that opens the profile of the user in the second entry of
 * secondaryItems through AppUtils.openUserProfile.
 */
package app.ui;

import common.util.AppUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class OpenSecondUserProfileFromHeaderListener implements View.OnClickListener {
    public final LeaderboardFragment owner;

    public OpenSecondUserProfileFromHeaderListener(LeaderboardFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        // get(1) runs before the attached checks, so a list with fewer than two entries throws
        // IndexOutOfBoundsException. A null username skips the open.
        String username = owner.secondaryItems.get(1).getUsername();
        if (username != null && owner.isAdded() && owner.getActivity() != null) {
            FragmentActivity activity = owner.requireActivity();
            AppUtils.openUserProfile(activity, username);
        }
    }
}
