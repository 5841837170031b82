package app.ui;

import common.util.AppUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class OpenFirstUserProfileListener implements View.OnClickListener {
    public final LeaderboardFragment owner;

    public OpenFirstUserProfileListener(LeaderboardFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        // secondaryItems must not be empty. get(0) runs before the attached checks, so an empty list throws
        // on click.
        String username = owner.secondaryItems.get(0).getUsername();
        if (username != null && owner.isAdded() && owner.getActivity() != null) {
            FragmentActivity activity = owner.requireActivity();
            AppUtils.openUserProfile(activity, username);
        }
    }
}
