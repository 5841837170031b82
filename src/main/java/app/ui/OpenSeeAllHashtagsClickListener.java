package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.SeeAllHashtagsActivity;

/**
 * Builds an explicit Intent for SeeAllHashtagsActivity from the fragment's A0() context and hands
 * it to L0().
 */
public final class OpenSeeAllHashtagsClickListener implements View.OnClickListener {

    public final HashtagsFragment fragment;

    public OpenSeeAllHashtagsClickListener(HashtagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HashtagsFragment fragment = this.fragment;
        fragment.L0(new Intent(fragment.A0(), SeeAllHashtagsActivity.class));
    }
}
