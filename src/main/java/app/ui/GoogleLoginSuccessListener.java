package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class GoogleLoginSuccessListener implements OnSuccessListener {

    public final HashtagFragment fragment;

    public GoogleLoginSuccessListener(HashtagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        HashtagFragment fragment = this.fragment;
        Void result = (Void) obj;
        // IS_GOOGLE_LOGGED_IN is saved as true before onGoogleSignedIn() runs, so the flag is
        // already set during that call.
        Log.d(fragment.logTag, "DocumentSnapshot added with ID: " + result);
        fragment.getPrefsManager().putBoolean("IS_GOOGLE_LOGGED_IN", true);
        fragment.onGoogleSignedIn();
    }
}
