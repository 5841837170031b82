/*
 * Starts InstagramLoginActivity for a result with request code 1000, so the outcome comes back to
 * InstaFeedFragment's onActivityResult under that code.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.InstagramLoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenLoginClickListener implements View.OnClickListener {
    public final InstaFeedFragment owner;

    public OpenLoginClickListener(InstaFeedFragment instaFeedFragment) {
        this.owner = instaFeedFragment;
    }

    @Override
    public final void onClick(View view) {
        InstaFeedFragment instaFeedFragment = this.owner;
        int i2 = InstaFeedFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(instaFeedFragment, "this$0");
        // requireActivity throws if the fragment is detached at click time.
        instaFeedFragment.startActivityForResult(new Intent(instaFeedFragment.requireActivity(), InstagramLoginActivity.class), 1000);
    }
}
