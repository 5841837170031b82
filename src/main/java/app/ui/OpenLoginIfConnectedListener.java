/*
 * Click handler for LeaderboardFragment that starts InstagramLoginActivity, but only while the
 * fragment is added and has an activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.InstagramLoginActivity;

public final class OpenLoginIfConnectedListener implements View.OnClickListener {
    public final LeaderboardFragment owner;

    public OpenLoginIfConnectedListener(LeaderboardFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        // The guard keeps requireActivity from throwing when a click arrives after the fragment
        // has been detached.
        if (owner.isAdded() && owner.getActivity() != null) {
            owner.startActivity(new Intent(owner.requireActivity(), InstagramLoginActivity.class));
        }
    }
}
