package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import p.p.c.Intrinsics;

/**
 * Failure callback for reading a document.
 */
public final class HashTagGetFailureListener implements OnFailureListener {
    public final HashTagActivity activity;

    public HashTagGetFailureListener(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        HashTagActivity hashTagActivity = this.activity;
        int requestCode = HashTagActivity.REQUEST_CODE;
        Intrinsics.e(hashTagActivity, "this$0");
        Intrinsics.e(exc, "exception");
        // Only logs at debug level with the exception. The screen is not changed and nothing is
        // retried.
        Log.d(hashTagActivity.logTag, "get failed with ", exc);
    }
}
