/*
 * Click handler that starts SeeAllCaptionsActivity from the owning CaptionsFragment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.SeeAllCaptionsActivity;

public final class OpenSeeAllCaptionsListener implements View.OnClickListener {
    public final CaptionsFragment owner;

    public OpenSeeAllCaptionsListener(CaptionsFragment captionsFragment) {
        this.owner = captionsFragment;
    }

    @Override
    public final void onClick(View view) {
        // requireContext supplies the intent context and throws if the fragment is not attached
        // when the click arrives.
        owner.startActivity(new Intent(owner.requireContext(), SeeAllCaptionsActivity.class));
    }
}
