/*
 * When the task it listens to succeeds, merges the captured Instagram profile values into this
 * device's leaderboard document for StartupActivity. The incoming result is not read. The six
 * values become one string-keyed map, and set with SetOptions.merge() updates only these fields
 * while keeping any other fields the document already holds. The callbacks for the write run on
 * the main thread.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LeaderboardSuccessListener implements OnSuccessListener {
    public final String instagramUsername;
    public final String instagramName;
    public final String instagramImage;
    public final String userId;
    public final Integer followers;
    public final Integer following;
    public final StartupActivity owner;

    @Override
    public final void onSuccess(Object o) {
        StartupActivity owner = this.owner;
        Pair[] fields = new Pair[6];
        fields[0] = new Pair<>("instagram_username", instagramUsername);
        fields[1] = new Pair<>("instagram_name", instagramName);
        fields[2] = new Pair<>("instagram_image", instagramImage);
        fields[3] = new Pair<>("instagram_user_id", userId);
        // String.valueOf on a null Integer gives the text "null", so a missing count is stored as
        // that string rather than left out; for example, followers of 1200 is stored as "1200".
        String followersText = String.valueOf(followers);
        fields[4] = new Pair<>("followers", followersText);
        String followingText = String.valueOf(following);
        fields[5] = new Pair<>("following", followingText);
        HashMap data = MapsKt.hashMapOf(fields);
        // The document id is owner.deviceId, so each device has one leaderboard entry that later
        // saves update field by field.
        Task<Void> task = owner.db.collection("leaderboard").document(owner.deviceId).set(data, SetOptions.merge());
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, NoOpSuccessListener2.INSTANCE);
        // A failed save is only logged. Success goes to NoOpSuccessListener2.
        task.addOnFailureListener(executor, AddDocumentFailureListener.INSTANCE);
    }

    public LeaderboardSuccessListener(String instagramUsername, String instagramName, String instagramImage, String userId, Integer followers, Integer following, StartupActivity owner) {
        this.instagramUsername = instagramUsername;
        this.instagramName = instagramName;
        this.instagramImage = instagramImage;
        this.userId = userId;
        this.followers = followers;
        this.following = following;
        this.owner = owner;
    }
}
