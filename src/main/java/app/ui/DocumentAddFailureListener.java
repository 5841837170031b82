/*
 * Failure callback for a CloudSyncFragment task. It writes a warning with the exception to the log
 * under the fragment's hashTagActivityName tag, and it changes no state and no views.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentAddFailureListener implements OnFailureListener {
    public final CloudSyncFragment fragment;

    public DocumentAddFailureListener(CloudSyncFragment hashtagFragment) {
        this.fragment = hashtagFragment;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        CloudSyncFragment hashtagFragment = this.fragment;
        Intrinsics.checkNotNullParameter(hashtagFragment, "this$0");
        Intrinsics.checkNotNullParameter(exc, "e");
        // Log.w keeps the stack trace of exc, and nothing is retried.
        Log.w(hashtagFragment.hashTagActivityName, "Error adding document", exc);
    }
}
