/*
 * Receives the result of the FCM registration-token request made for HomeActivity. A failure is
 * logged as a warning with the task's exception and nothing is stored. A success stores the token
 * under "FCM_TOKEN" in the PrefsManager singleton, creating that singleton first if needed.
 */
package app.listeners;

import android.util.Log;

import app.data.PrefsManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.brivovel.quicksave.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FcmTokenListener implements OnCompleteListener<String> {
    public final HomeActivity activity;

    public FcmTokenListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onComplete(Task<String> task) {
        HomeActivity homeActivity = this.activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // On failure any token stored earlier stays as it was.
        if (!task.isSuccessful()) {
            Log.w(homeActivity.className, "Fetching FCM registration token failed", task.getException());
            return;
        }
        String token = (String) task.getResult();
        // Only the fact of receipt is logged, not the token text.
        Log.d(homeActivity.className, "FCM registration token received");
        // Double-checked locking: the second test inside the lock stops two threads that both saw
        // null from creating two PrefsManager instances.
        if (PrefsManager.instance == null) {
            synchronized (PrefsManager.class) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = new PrefsManager(null);
                }
            }
        }
        PrefsManager instance = PrefsManager.instance;
        Intrinsics.checkNotNull(instance);
        // A null result throws here, before anything is written.
        Intrinsics.checkNotNullExpressionValue(token, "token");
        instance.putString("FCM_TOKEN", token);
    }
}
