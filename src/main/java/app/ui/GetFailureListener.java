/*
 * Failure callback for a CloudSyncFragment read task. It logs the exception at debug level under
 * the fragment's hashTagActivityName tag.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class GetFailureListener implements OnFailureListener {
    public final CloudSyncFragment fragment;

    public GetFailureListener(CloudSyncFragment hashtagFragment) {
        this.fragment = hashtagFragment;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        CloudSyncFragment hashtagFragment = this.fragment;
        Intrinsics.checkNotNullParameter(hashtagFragment, "this$0");
        Intrinsics.checkNotNullParameter(exc, "exception");
        // Only a log entry is made, and no view or field of the fragment changes.
        Log.d(hashtagFragment.hashTagActivityName, "get failed with ", exc);
    }
}
