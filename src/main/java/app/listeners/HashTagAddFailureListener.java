/*
 * Failure callback for a task started from HashTagActivity. It logs the exception as a warning,
 * with the message Error adding document, under the activity's TAG. Nothing is retried or shown to
 * the user.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagAddFailureListener implements OnFailureListener {
    public final HashTagActivity activity;

    public HashTagAddFailureListener(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        HashTagActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(e, "e");
        Log.w(this$0.TAG, "Error adding document", e);
    }
}
