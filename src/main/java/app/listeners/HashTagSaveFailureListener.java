/*
 * Failure callback for a task started from HashTagActivity. It logs the exception under the
 * activity's TAG as a warning with the text Error adding document, and takes no other action.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagSaveFailureListener implements OnFailureListener {
    public final HashTagActivity activity;

    public HashTagSaveFailureListener(HashTagActivity hashTagActivity) {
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
