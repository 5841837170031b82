package app.ui;

import android.view.View;

import p.p.c.Intrinsics;

/**
 * Starts Google sign-in on the fragment, the same action SaveClickListener performs. The clicked
 * view is ignored.
 */
public final class StartClickListener implements View.OnClickListener {
    public final HashtagFragment fragment;

    public StartClickListener(HashtagFragment hashtagFragment) {
        this.fragment = hashtagFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HashtagFragment hashtagFragment = this.fragment;
        int i = HashtagFragment.NO_FLAGS;
        Intrinsics.e(hashtagFragment, "this$0");
        hashtagFragment.startGoogleSignIn();
    }
}
