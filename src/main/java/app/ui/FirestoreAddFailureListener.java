/*
 * Failure callback for a CloudSyncFragment task that logs the exception as a warning under the
 * fragment's hashTagActivityName tag. It changes no state and does not retry.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class FirestoreAddFailureListener implements OnFailureListener {
    public final CloudSyncFragment owner;

    public FirestoreAddFailureListener(CloudSyncFragment cloudSyncFragment) {
        this.owner = cloudSyncFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        Log.w(owner.hashTagActivityName, "Error adding document", exc);
    }
}
