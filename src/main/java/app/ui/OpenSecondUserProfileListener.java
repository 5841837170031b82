package app.ui;

import common.util.AppUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class OpenSecondUserProfileListener implements View.OnClickListener {
    public final LeaderboardFragment owner;

    public OpenSecondUserProfileListener(LeaderboardFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        // secondaryItems needs at least two entries. get(1) runs before the attached checks, so a shorter
        // list throws.
        String username = owner.secondaryItems.get(1).getUsername();
        if (username != null && owner.isAdded() && owner.getActivity() != null) {
            FragmentActivity activity = owner.requireActivity();
            AppUtils.openUserProfile(activity, username);
        }
    }
}
