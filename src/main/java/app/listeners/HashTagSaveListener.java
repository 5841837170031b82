/*
 * Success callback for a save on the hashtag screen. It logs the result, records
 * IS_GOOGLE_LOGGED_IN as true in the activity's preferences, and then refreshes the
 * network-dependent views.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagSaveListener implements OnSuccessListener {
    public final HashTagActivity activity;

    public HashTagSaveListener(HashTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        HashTagActivity activity = this.activity;
        Void value = (Void) result;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Log.d(activity.TAG, Intrinsics.stringPlus("DocumentSnapshot added with ID: ", value));
        // The flag is written before updateNetworkViews runs, so the refresh can see the new
        // value.
        activity.getSharedPreferences().putBoolean("IS_GOOGLE_LOGGED_IN", true);
        activity.updateNetworkViews();
    }
}
