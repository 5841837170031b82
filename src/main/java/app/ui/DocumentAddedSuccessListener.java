/*
 * Success callback that logs the task result and then refreshes the fragment's network views.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Success callback for adding a document from CloudSyncFragment.
 */
public final class DocumentAddedSuccessListener implements OnSuccessListener {
    public final CloudSyncFragment fragment;

    public DocumentAddedSuccessListener(CloudSyncFragment hashtagFragment) {
        this.fragment = hashtagFragment;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        CloudSyncFragment hashtagFragment = this.fragment;
        // Void has no instances, so this cast passes only for null. The log line then ends in
        // "null", and a non-null result would throw ClassCastException.
        Void result = (Void) obj;
        Intrinsics.checkNotNullParameter(hashtagFragment, "this$0");
        Log.d(hashtagFragment.hashTagActivityName, Intrinsics.stringPlus("DocumentSnapshot added with ID: ", result));
        hashtagFragment.updateNetworkViews();
    }
}
