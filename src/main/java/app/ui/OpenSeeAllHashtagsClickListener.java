package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.SeeAllHashtagsActivity;

/**
 * Builds an explicit Intent for SeeAllHashtagsActivity from the fragment's context and starts it.
 */
public final class OpenSeeAllHashtagsClickListener implements View.OnClickListener {

    public final HashtagsFragment fragment;

    public OpenSeeAllHashtagsClickListener(HashtagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HashtagsFragment fragment = this.fragment;
        fragment.startActivity(new Intent(fragment.requireContext(), SeeAllHashtagsActivity.class));
    }
}
