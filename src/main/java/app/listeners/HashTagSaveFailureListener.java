package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import p.p.c.g_2;

/**
 * Failure callback for a hashtag save. It only logs a warning under the activity's log tag and
 * leaves the screen unchanged.
 */
public final class HashTagSaveFailureListener implements OnFailureListener {
    public final HashTagActivity activity;

    public HashTagSaveFailureListener(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        HashTagActivity this$0 = this.activity;
        int i = HashTagActivity.DEFAULT_FLAG;
        g_2.e(this$0, "this$0");
        g_2.e(e, "e");
        Log.w(this$0.logTag, "Error adding document", e);
    }
}
