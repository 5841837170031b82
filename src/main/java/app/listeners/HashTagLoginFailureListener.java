/*
 * Failure callback attached to the user-document read in HashTagSignInCompleteListener; it only
 * logs the exception at debug level under the activity's TAG.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagLoginFailureListener implements OnFailureListener {
    public final HashTagActivity activity;

    public HashTagLoginFailureListener(HashTagActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onFailure(Exception exc) {
        HashTagActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The exception must be non-null, or the handler throws before it logs.
        Intrinsics.checkNotNullParameter(exc, "exception");
        Log.d(activity.TAG, "get failed with ", exc);
    }
}
