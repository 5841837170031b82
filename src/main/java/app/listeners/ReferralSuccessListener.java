/*
 * Runs after the current user's document has been read and decides whether this save also credits
 * a referrer. If the stored data has no referral field, it sets referral in values, calls
 * submitScore for the referrer, reads the referrer's referrals document for ReferralCountListener,
 * and merges values into users/deviceId. Otherwise it only merges values into users/deviceId. All
 * callbacks run on the main thread.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.brivovel.quicksave.activity.HomeActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.Milestone;

public final class ReferralSuccessListener implements OnSuccessListener {
    public final HashMap values;
    public final HomeActivity homeActivity;
    public final String referralDeviceId;

    @Override
    public final void onSuccess(Object o) {
        Map values = this.values;
        HomeActivity homeActivity = this.homeActivity;
        String referralDeviceId = this.referralDeviceId;
        DocumentSnapshot snapshot = (DocumentSnapshot) o;
        // A null snapshot skips both branches, so in that case the values are not saved at all.
        if (snapshot != null) {
            Map data = snapshot.getData();
            // The referrer is only credited the first time this user is saved.
            if ((data == null ? null : data.get("referral")) == null) {
                // Putting the flag into the shared values map saves it in the same merge as the
                // other fields, and the caller's map holds it afterwards too.
                values.put("referral", Boolean.TRUE);
                homeActivity.submitScore(Milestone.SHARED_APP_COUNT, referralDeviceId);
                Task<DocumentSnapshot> referralTask = homeActivity.db.collection("referrals").document(referralDeviceId).get();
                ReferralCountListener referrerListener = new ReferralCountListener(homeActivity, referralDeviceId);
                Executor executor = TaskExecutors.MAIN_THREAD;
                referralTask.addOnSuccessListener(executor, referrerListener);
                // The users write starts right after the referrer read is requested; the two tasks
                // run independently and neither waits for the other.
                Task<Void> userTask = homeActivity.db.collection("users").document(homeActivity.deviceId).set(values, SetOptions.merge());
                userTask.addOnSuccessListener(executor, HomeVoidSuccessListener.INSTANCE);
                userTask.addOnFailureListener(executor, HomeFailureListener2.INSTANCE);
            } else {
                Task<Void> userTask = homeActivity.db.collection("users").document(homeActivity.deviceId).set(values, SetOptions.merge());
                Executor executor = TaskExecutors.MAIN_THREAD;
                userTask.addOnSuccessListener(executor, HomeTaskSuccessListener.INSTANCE);
                userTask.addOnFailureListener(executor, HomeLoadFailureListener.INSTANCE);
            }
        }
    }

    public ReferralSuccessListener(HashMap values, HomeActivity homeActivity, String referralDeviceId) {
        this.values = values;
        this.homeActivity = homeActivity;
        this.referralDeviceId = referralDeviceId;
    }
}
