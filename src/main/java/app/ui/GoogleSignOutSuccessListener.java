/*
 * Success callback for a CloudSyncFragment task that logs the result, sets IS_GOOGLE_LOGGED_IN to
 * true, calls signOut on the fragment's Google sign-in client and refreshes the network views.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnSuccessListener;

public final class GoogleSignOutSuccessListener implements OnSuccessListener {
    public final CloudSyncFragment owner;

    public GoogleSignOutSuccessListener(CloudSyncFragment cloudSyncFragment) {
        this.owner = cloudSyncFragment;
    }

    /**
     * Sets the same login flag as a successful save, then calls the sign-in client before
     * updateNetworkViews.
     */
    @Override
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
        Log.d(owner.hashTagActivityName, "DocumentSnapshot added with ID: " + result);
        owner.getSharedPreferences().putBoolean("IS_GOOGLE_LOGGED_IN", true);
        GoogleSignInClient googleSignInClient = owner.googleSignInClient;
        // The task that signOut returns is not awaited, so updateNetworkViews runs straight after
        // the call rather than after sign-out completes.
        googleSignInClient.signOut();
        owner.updateNetworkViews();
    }
}
