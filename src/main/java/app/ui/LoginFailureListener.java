package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class LoginFailureListener implements OnFailureListener {

    public final CloudSyncFragment fragment;

    public LoginFailureListener(CloudSyncFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The failure is only logged under the fragment's hashTagActivityName, with no state change or message to
     * the user.
     */
    @Override
    public final void onFailure(Exception exc) {
        Log.d(this.fragment.hashTagActivityName, "get failed with ", exc);
    }
}
