/*
 * Failure callback for a Play services task: it logs the exception as a warning under the
 * activity's TAG and changes no state.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagAddFailureListener2 implements OnFailureListener {
    public final HashTagActivity activity;

    public HashTagAddFailureListener2(HashTagActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onFailure(Exception exc) {
        HashTagActivity activity = this.activity;
        // Both the activity and the exception must be non-null, or the handler throws before
        // anything is logged.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(exc, "e");
        Log.w(activity.TAG, "Error adding document", exc);
    }
}
