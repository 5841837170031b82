package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class GoogleLoginSuccessListener implements OnSuccessListener {

    public final CloudSyncFragment fragment;

    public GoogleLoginSuccessListener(CloudSyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        CloudSyncFragment fragment = this.fragment;
        Void result = (Void) obj;
        // IS_GOOGLE_LOGGED_IN is saved as true before updateNetworkViews() runs, so the flag is
        // already set during that call.
        Log.d(fragment.hashTagActivityName, "DocumentSnapshot added with ID: " + result);
        fragment.getSharedPreferences().putBoolean("IS_GOOGLE_LOGGED_IN", true);
        fragment.updateNetworkViews();
    }
}
