/*
 * Success callback that logs the result, stores IS_GOOGLE_LOGGED_IN as true, and then refreshes
 * the fragment's network views.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class LoginSuccessListener implements OnSuccessListener {
    public final CloudSyncFragment fragment;

    public LoginSuccessListener(CloudSyncFragment hashtagFragment) {
        this.fragment = hashtagFragment;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        CloudSyncFragment hashtagFragment = this.fragment;
        // Void has no instances, so the cast passes only for null, and the logged ID reads "null".
        Void result = (Void) obj;
        Intrinsics.checkNotNullParameter(hashtagFragment, "this$0");
        Log.d(hashtagFragment.hashTagActivityName, Intrinsics.stringPlus("DocumentSnapshot added with ID: ", result));
        // The flag is written before updateNetworkViews runs.
        hashtagFragment.getSharedPreferences().putBoolean("IS_GOOGLE_LOGGED_IN", true);
        hashtagFragment.updateNetworkViews();
    }
}
