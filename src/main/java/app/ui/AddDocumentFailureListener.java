/*
 * Logs a warning when a Play Services task fails while adding a document. The owning
 * CloudSyncFragment's hashTagActivityName is the log tag, and the exception goes to the log with
 * its stack trace.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class AddDocumentFailureListener implements OnFailureListener {
    public final CloudSyncFragment owner;

    public AddDocumentFailureListener(CloudSyncFragment cloudSyncFragment) {
        this.owner = cloudSyncFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        CloudSyncFragment cloudSyncFragment = this.owner;
        int i2 = CloudSyncFragment.NO_FLAGS;
        // checkNotNullParameter throws if the owner or the exception is null, so logging is never
        // reached with a null argument.
        Intrinsics.checkNotNullParameter(cloudSyncFragment, "this$0");
        Intrinsics.checkNotNullParameter(exc, "e");
        Log.w(cloudSyncFragment.hashTagActivityName, "Error adding document", exc);
    }
}
