/*
 * Failure callback that only logs the task's exception at debug level, tagged with the
 * HomeActivity's className field.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFailureLogListener implements OnFailureListener {
    public final HomeActivity activity;

    public HomeFailureLogListener(HomeActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onFailure(Exception exc) {
        HomeActivity activity = this.activity;
        int i = HomeActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The exception must be non-null, or the handler throws before it logs.
        Intrinsics.checkNotNullParameter(exc, "exception");
        Log.d(activity.className, "get failed with ", exc);
    }
}
