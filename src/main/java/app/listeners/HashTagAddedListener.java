/*
 * Success callback for a HashTagActivity task with a Void result: it logs the result under the
 * activity's TAG and then refreshes the activity's network views.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagAddedListener implements OnSuccessListener {
    public final HashTagActivity activity;

    public HashTagAddedListener(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        HashTagActivity hashTagActivity = this.activity;
        Void result = (Void) obj;
        Intrinsics.checkNotNullParameter(hashTagActivity, "this$0");
        // The result is a Void, so it is null and stringPlus renders it as text, giving
        // "DocumentSnapshot added with ID: null".
        Log.d(hashTagActivity.TAG, Intrinsics.stringPlus("DocumentSnapshot added with ID: ", result));
        // Logs and reloads the screen. Unlike HashTagSaveSuccessListener, it does not set
        // IS_GOOGLE_LOGGED_IN.
        hashTagActivity.updateNetworkViews();
    }
}
