/*
 * Success callback for a CloudSyncFragment task that logs the result, sets IS_GOOGLE_LOGGED_IN in
 * preferences and then refreshes the fragment's network views.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class FirestoreAddSuccessListener implements OnSuccessListener {
    public final CloudSyncFragment owner;

    public FirestoreAddSuccessListener(CloudSyncFragment cloudSyncFragment) {
        this.owner = cloudSyncFragment;
    }

    /**
     * Stores IS_GOOGLE_LOGGED_IN as true in prefs before updateNetworkViews is called, then logs the
     * result.
     */
    @Override
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
        // Void has no instances, so result can only be null and the logged ID always reads "null".
        Log.d(owner.hashTagActivityName, "DocumentSnapshot added with ID: " + result);
        owner.getSharedPreferences().putBoolean("IS_GOOGLE_LOGGED_IN", true);
        owner.updateNetworkViews();
    }
}
