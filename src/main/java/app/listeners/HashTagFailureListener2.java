/*
 * Failure callback for a HashTagActivity task that only writes a warning with the exception under
 * the activity's TAG; it changes no state and refreshes no view.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagFailureListener2 implements OnFailureListener {
    public final HashTagActivity activity;

    public HashTagFailureListener2(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        HashTagActivity hashTagActivity = this.activity;
        Intrinsics.checkNotNullParameter(hashTagActivity, "this$0");
        // A null exception throws here, before the warning is logged.
        Intrinsics.checkNotNullParameter(exc, "e");
        Log.w(hashTagActivity.TAG, "Error adding document", exc);
    }
}
