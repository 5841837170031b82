package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class LoginFailureListener implements OnFailureListener {

    public final HashtagFragment fragment;

    public LoginFailureListener(HashtagFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The failure is only logged under the fragment's logTag, with no state change or message to
     * the user.
     */
    @Override
    public final void e(Exception exc) {
        Log.d(this.fragment.logTag, "get failed with ", exc);
    }
}
