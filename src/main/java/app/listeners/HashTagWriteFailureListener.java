/*
 * Failure callback tied to HashTagActivity that writes the exception to the warning log, under the
 * activity's TAG, with the message Error adding document. It changes no state and shows nothing.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagWriteFailureListener implements OnFailureListener {
    public final HashTagActivity activity;

    public HashTagWriteFailureListener(HashTagActivity hashTagActivity) {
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
