package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Google sign-in row on HashTagActivity.
 */
public final class HashTagClickListener implements View.OnClickListener {
    public final HashTagActivity activity;

    public HashTagClickListener(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HashTagActivity hashTagActivity = this.activity;
        Intrinsics.checkNotNullParameter(hashTagActivity, "this$0");
        // The clicked view is ignored. The whole action is delegated to startGoogleSignIn.
        hashTagActivity.startGoogleSignIn();
    }
}
