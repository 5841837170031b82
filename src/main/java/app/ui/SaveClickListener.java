/*
 * Click handler that starts Google sign-in on the CloudSyncFragment through startGoogleSignIn.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SaveClickListener implements View.OnClickListener {
    public final CloudSyncFragment fragment;

    public SaveClickListener(CloudSyncFragment hashtagFragment) {
        this.fragment = hashtagFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CloudSyncFragment hashtagFragment = this.fragment;
        Intrinsics.checkNotNullParameter(hashtagFragment, "this$0");
        // The clicked view is ignored, and every click begins a new sign-in attempt.
        hashtagFragment.startGoogleSignIn();
    }
}
