/*
 * Click handler that starts the Google sign-in flow on the HashTagActivity it was built with.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The clicked view is not used; all handling lives in HashTagActivity.startGoogleSignIn.
 */
public final class HashTagActionListener implements View.OnClickListener {
    public final HashTagActivity activity;

    public HashTagActionListener(HashTagActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        HashTagActivity hashTagActivity = this.activity;
        // Throws if the captured activity is null, so startGoogleSignIn is never reached with no
        // receiver.
        Intrinsics.checkNotNullParameter(hashTagActivity, "this$0");

        hashTagActivity.startGoogleSignIn();
    }
}
