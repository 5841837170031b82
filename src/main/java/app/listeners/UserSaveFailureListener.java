/*
 * Failure handler for a Firestore user write. It writes the same map again to the users document
 * keyed by the activity's deviceId, using merge, then attaches HomeVoidResultListener for success
 * and NoOpFailureListener for failure. Both callbacks run on the main thread.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.brivovel.quicksave.activity.HomeActivity;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Retries a failed user write once. A second failure goes to NoOpFailureListener instead of
 * back here, so the retries never loop.
 */
public final class UserSaveFailureListener implements OnFailureListener {
    public final HomeActivity activity;
    public final HashMap user;

    public UserSaveFailureListener(HomeActivity homeActivity, HashMap hashMap) {
        this.activity = homeActivity;
        this.user = hashMap;
    }

    @Override
    public final void onFailure(Exception exc) {
        HomeActivity homeActivity = this.activity;
        HashMap userData = this.user;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        Intrinsics.checkNotNullParameter(userData, "$user");
        // The exception is only null-checked; the retry happens whatever caused the failure.
        Intrinsics.checkNotNullParameter(exc, "it");
        // Retry writing the user document
        Task<Void> task = homeActivity.db.collection("users").document(homeActivity.deviceId).set(userData, SetOptions.merge());
        HomeVoidResultListener successListener = HomeVoidResultListener.INSTANCE;
        Task<Void> taskImpl = task;
        Objects.requireNonNull(taskImpl);
        // The main-thread executor lets the callbacks touch the activity's UI without switching
        // threads.
        Executor executor = TaskExecutors.MAIN_THREAD;
        taskImpl.addOnSuccessListener(executor, successListener);
        taskImpl.addOnFailureListener(executor, NoOpFailureListener.INSTANCE);
    }
}
