/*
 * When run, reads this device's document from the gold_users collection and hands a successful
 * result to a SplashUserSuccessListener on the main thread.
 */
package app.listeners;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.brivovel.quicksave.activity.SplashActivity;

public final class GoldUsersFetchRunnable implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        Task<DocumentSnapshot> task = activity.db.collection("gold_users").document(activity.deviceId).get();
        SplashUserSuccessListener listener = new SplashUserSuccessListener(activity);
        // Only success is handled, and no failure listener is attached here.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public GoldUsersFetchRunnable(SplashActivity activity) {
        this.activity = activity;
    }
}
