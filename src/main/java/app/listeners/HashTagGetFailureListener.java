/*
 * Failure callback for a read on HashTagActivity that logs the exception at debug level under the
 * activity's TAG; no retry, user message or state change follows.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagGetFailureListener implements OnFailureListener {
    public final HashTagActivity activity;

    public HashTagGetFailureListener(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        HashTagActivity hashTagActivity = this.activity;
        Intrinsics.checkNotNullParameter(hashTagActivity, "this$0");
        // A null exception throws here and nothing is logged.
        Intrinsics.checkNotNullParameter(exc, "exception");
        Log.d(hashTagActivity.TAG, "get failed with ", exc);
    }
}
