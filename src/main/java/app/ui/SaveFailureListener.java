package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Firestore-style failure listener that writes a warning, with the exception's stack trace, under
 * the owning CloudSyncFragment's hashTagActivityName log tag. Nothing else is done with the error.
 */
public final class SaveFailureListener implements OnFailureListener {

    public final CloudSyncFragment owner;

    public SaveFailureListener(CloudSyncFragment hashtagFragment) {
        this.owner = hashtagFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        CloudSyncFragment hashtagFragment = this.owner;
        Log.w(hashtagFragment.hashTagActivityName, "Error adding document", exc);
    }
}
