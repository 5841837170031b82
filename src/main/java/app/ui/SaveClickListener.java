package app.ui;

import android.view.View;

import p.p.c.Intrinsics;

/**
 * Starts Google sign-in on the fragment, the same action StartClickListener performs. The clicked
 * view is ignored.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final HashtagFragment fragment;

    public SaveClickListener(HashtagFragment hashtagFragment) {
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
