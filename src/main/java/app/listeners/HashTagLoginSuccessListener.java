/*
 * Success callback for a task started from HashTagActivity. It logs the result, stores
 * IS_GOOGLE_LOGGED_IN as true in the activity's preferences, and then asks the activity to refresh
 * its network-related views.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagLoginSuccessListener implements OnSuccessListener {
    public final HashTagActivity activity;

    public HashTagLoginSuccessListener(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        HashTagActivity this$0 = this.activity;
        // The result is typed Void, so it is always null and the log line ends with the text null.
        Void result = (Void) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Log.d(this$0.TAG, Intrinsics.stringPlus("DocumentSnapshot added with ID: ", result));
        // The flag is set before updateNetworkViews runs, so anything it reads through the prefs
        // already sees true.
        this$0.getSharedPreferences().putBoolean("IS_GOOGLE_LOGGED_IN", true);
        this$0.updateNetworkViews();
    }
}
