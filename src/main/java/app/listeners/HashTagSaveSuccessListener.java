/*
 * Success callback for a HashTagActivity task with a Void result: it logs, records
 * "IS_GOOGLE_LOGGED_IN" as true in the activity's shared preferences, then refreshes the network
 * views.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagSaveSuccessListener implements OnSuccessListener {
    public final HashTagActivity activity;

    public HashTagSaveSuccessListener(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        HashTagActivity hashTagActivity = this.activity;
        Void result = (Void) obj;
        Intrinsics.checkNotNullParameter(hashTagActivity, "this$0");
        // With a Void result the logged text always ends in "null", since stringPlus turns the
        // null into text.
        Log.d(hashTagActivity.TAG, Intrinsics.stringPlus("DocumentSnapshot added with ID: ", result));
        // The flag is written before updateNetworkViews runs. HashTagAddedListener does the same steps
        // without this flag.
        hashTagActivity.getSharedPreferences().putBoolean("IS_GOOGLE_LOGGED_IN", true);
        hashTagActivity.updateNetworkViews();
    }
}
