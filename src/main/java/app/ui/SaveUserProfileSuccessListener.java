/*
 * Handles a fetched Firestore DocumentSnapshot by saving the signed-in profile to users/<deviceId>
 * with a merge. If the data has a non-null hashtag_uses_remaining, the user counts as existing:
 * name and email are cached in PrefsManager and only name, email and image are merged. Otherwise,
 * including a null snapshot or null data, the profile is written with a starting quota. Both
 * writes need a non-empty deviceId and a non-null email; without them the loading dialog is
 * dismissed and an error toast is shown.
 */
package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import app.data.PrefsManager;

import instagram.photo.video.downloader.R;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class SaveUserProfileSuccessListener implements OnSuccessListener {

    /**
     * The four fields are captured at construction and only read when the snapshot arrives;
     * userName, userEmail and userImage may each be null.
     */
    public final String userName;
    public final String userEmail;
    public final CloudSyncFragment fragment;
    public final String userImage;

    public SaveUserProfileSuccessListener(String userName, String userEmail, CloudSyncFragment hashtagFragment, String userImage) {
        this.userName = userName;
        this.userEmail = userEmail;
        this.fragment = hashtagFragment;
        this.userImage = userImage;
    }

    @Override
    public final void onSuccess(Object obj) {
        String userName = this.userName;
        String userEmail = this.userEmail;
        CloudSyncFragment fragment = this.fragment;
        String userImage = this.userImage;
        DocumentSnapshot document = (DocumentSnapshot) obj;
        // A null snapshot or a document with no data skips the existing-user branch and falls
        // through to the new-user path below.
        if (document != null && document.getData() != null) {
            Map<String, Object> data = document.getData();
            // Existing user: store the profile locally and update it without touching the quota
            if (data.get("hashtag_uses_remaining") != null) {
                if (userName != null) {
                    // The shared PrefsManager is created lazily with a null argument. The second
                    // check inside the lock stops a thread that waited from replacing an instance
                    // another thread just created.
                    if (PrefsManager.instance == null) {
                        synchronized (PrefsManager.class) {
                            if (PrefsManager.instance == null) {
                                PrefsManager.instance = new PrefsManager(null);
                            }
                        }
                    }
                    PrefsManager prefsManager = PrefsManager.instance;
                    if (prefsManager != null) {
                        prefsManager.putString("name", userName);
                    }
                }
                if (userEmail != null) {
                    if (PrefsManager.instance == null) {
                        synchronized (PrefsManager.class) {
                            if (PrefsManager.instance == null) {
                                PrefsManager.instance = new PrefsManager(null);
                            }
                        }
                    }
                    PrefsManager prefsManager = PrefsManager.instance;
                    if (prefsManager != null) {
                        prefsManager.putString("email", userEmail);
                    }
                }
                // The update map carries only name, email and image, leaving the quota fields out.
                // Only an empty deviceId or a null email blocks the write; a null name or image is
                // written as null.
                if (fragment.deviceId.length() > 0 && userEmail != null) {
                    HashMap profile = MapsKt.hashMapOf(new Pair<>("name", userName), new Pair<>("email", userEmail), new Pair<>("image", userImage));
                    // SetOptions.merge() keeps fields that are not in the map, so the stored
                    // hashtags_used and hashtag_uses_remaining survive this update.
                    Task<Void> task = FirebaseFirestore.getInstance().collection("users").document(fragment.deviceId).set(profile, SetOptions.merge());
                    FirestoreAddSuccessListener successListener = new FirestoreAddSuccessListener(fragment);
                    Task<Void> taskImpl = task;
                    // TaskExecutors.MAIN_THREAD runs both follow-up listeners on the main thread.
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    taskImpl.addOnSuccessListener(executor, successListener);
                    taskImpl.addOnFailureListener(executor, new FirestoreAddFailureListener(fragment));
                    return;
                }
                // With an empty deviceId or a null email, the loading dialog is dismissed if present
                // and a short toast is shown (0 is Toast.LENGTH_SHORT).
                DialogFragment loadingDialog = fragment.getLoaderDialog();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.something_went_wrong), 0).show();
                return;
            }
        }
        // New user: create the profile with the initial hashtag quota
        if (fragment.deviceId.length() > 0 && userEmail != null) {
            Pair[] pairs = new Pair[5];
            pairs[0] = new Pair<>("name", userName);
            pairs[1] = new Pair<>("email", userEmail);
            Integer hashtagsUsed = 0;
            pairs[2] = new Pair<>("hashtags_used", hashtagsUsed);
            Integer usesRemaining = 1;
            pairs[3] = new Pair<>("hashtag_uses_remaining", usesRemaining);
            pairs[4] = new Pair<>("image", userImage);
            HashMap profile = MapsKt.hashMapOf(pairs);
            Task<Void> task = FirebaseFirestore.getInstance().collection("users").document(fragment.deviceId).set(profile, SetOptions.merge());
            // The new-user write reports through a different pair of listeners than the
            // existing-user update above.
            GoogleSignOutSuccessListener successListener = new GoogleSignOutSuccessListener(fragment);
            Task<Void> taskImpl = task;
            Executor executor = TaskExecutors.MAIN_THREAD;
            taskImpl.addOnSuccessListener(executor, successListener);
            taskImpl.addOnFailureListener(executor, new AddDocumentFailureLogger(fragment));
        } else {
            // Same fallback as the existing-user branch when deviceId is empty or email is null.
            DialogFragment loadingDialog = fragment.getLoaderDialog();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.something_went_wrong), 0).show();
        }
    }
}
