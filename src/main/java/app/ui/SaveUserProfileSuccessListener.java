package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;

import app.data.PrefsManager;

import instagram.photo.video.downloader.R;

import j.i.e.a0.g_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class SaveUserProfileSuccessListener implements OnSuccessListener {

    public final String userName;
    public final String userEmail;
    public final HashtagFragment fragment;
    public final String userImage;

    public SaveUserProfileSuccessListener(String userName, String userEmail, HashtagFragment hashtagFragment, String userImage) {
        this.userName = userName;
        this.userEmail = userEmail;
        this.fragment = hashtagFragment;
        this.userImage = userImage;
    }

    @Override
    public final void a(Object obj) {
        String userName = this.userName;
        String userEmail = this.userEmail;
        HashtagFragment fragment = this.fragment;
        String userImage = this.userImage;
        g_2 document = (g_2) obj;
        // A null document, null data, or data without hashtag_uses_remaining all fall through to
        // the new-profile branch below.
        if (document != null && document.d() != null) {
            Map<String, Object> data = document.d();
            // Existing user: store the profile locally and update it without touching the quota
            if (data.get("hashtag_uses_remaining") != null) {
                if (userName != null) {
                    // PrefsManager.instance is created lazily under the class lock. The null check
                    // is repeated inside so two threads cannot both create it.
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
                // Only an empty userId or a null email blocks the write; a null name or image is
                // written as null.
                if (fragment.userId.length() > 0 && userEmail != null) {
                    HashMap profile = p.m.c.b(new p.e<>("name", userName), new p.e<>("email", userEmail), new p.e<>("image", userImage));
                    Task<Void> task = FirebaseFirestore.b().a("users").d(fragment.userId).b(profile, j.i.e.a0.z.c);
                    ProfileSavedListener successListener = new ProfileSavedListener(fragment);
                    j.i.b.d.m.u_2 taskImpl = (j.i.b.d.m.u_2) task;
                    Executor executor = TaskExecutors.a;
                    taskImpl.h(executor, successListener);
                    taskImpl.f(executor, new ProfileSaveFailureListener(fragment));
                    return;
                }
                // With an empty userId or a null email, the loading dialog is dismissed if present
                // and a short toast is shown (0 is Toast.LENGTH_SHORT).
                h.n.b.c loadingDialog = fragment.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.N0(false, false);
                }
                Toast.makeText(fragment.A0(), fragment.H(R.string.something_went_wrong), 0).show();
                return;
            }
        }
        // New user: create the profile with the initial hashtag quota
        if (fragment.userId.length() > 0 && userEmail != null) {
            // A new profile starts with hashtags_used 0 and hashtag_uses_remaining 1.
            p.e[] pairs = new p.e[5];
            pairs[0] = new p.e<>("name", userName);
            pairs[1] = new p.e<>("email", userEmail);
            Integer hashtagsUsed = 0;
            pairs[2] = new p.e<>("hashtags_used", hashtagsUsed);
            Integer usesRemaining = 1;
            pairs[3] = new p.e<>("hashtag_uses_remaining", usesRemaining);
            pairs[4] = new p.e<>("image", userImage);
            HashMap profile = p.m.c.b(pairs);
            Task<Void> task = FirebaseFirestore.b().a("users").d(fragment.userId).b(profile, j.i.e.a0.z.c);
            NewProfileSavedListener successListener = new NewProfileSavedListener(fragment);
            j.i.b.d.m.u_2 taskImpl = (j.i.b.d.m.u_2) task;
            Executor executor = TaskExecutors.a;
            taskImpl.h(executor, successListener);
            taskImpl.f(executor, new NewProfileSaveFailureListener(fragment));
        } else {
            h.n.b.c loadingDialog = fragment.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.N0(false, false);
            }
            Toast.makeText(fragment.A0(), fragment.H(R.string.something_went_wrong), 0).show();
        }
    }
}
