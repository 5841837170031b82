package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class SaveFailureListener implements OnFailureListener {

    public final HashtagFragment owner;

    public SaveFailureListener(HashtagFragment hashtagFragment) {
        this.owner = hashtagFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        HashtagFragment hashtagFragment = this.owner;
        int i = HashtagFragment.NO_FLAGS;
        Log.w(hashtagFragment.hashTagActivityName, "Error adding document", exc);
    }
}
