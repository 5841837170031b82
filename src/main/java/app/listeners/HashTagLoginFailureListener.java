package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import p.p.c.Intrinsics;

/**
 * Handles failure of the users-document lookup started after sign-in; it only logs at debug level.
 */
public final class HashTagLoginFailureListener implements OnFailureListener {
    public final HashTagActivity activity;

    public HashTagLoginFailureListener(HashTagActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onFailure(Exception exc) {
        HashTagActivity activity = this.activity;
        int i = HashTagActivity.DEFAULT_INT;
        Intrinsics.e(activity, "this$0");
        Intrinsics.e(exc, "exception");
        Log.d(activity.logTag, "get failed with ", exc);
    }
}
