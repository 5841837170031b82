package app.ui;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import instagram.photo.video.downloader.R;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a credential sign-in result. On success, the name, email and photo URL go to
 * SaveUserProfileSuccessListener on the task built from the users collection and deviceId. On
 * failure, a snackbar is shown.
 */
public final class SignInCompleteListener implements OnCompleteListener {
    public final CloudSyncFragment owner;

    public SignInCompleteListener(CloudSyncFragment cloudSyncFragment) {
        this.owner = cloudSyncFragment;
    }

    @Override
    public final void onComplete(Task task) {
        CloudSyncFragment cloudSyncFragment = this.owner;
        int i2 = CloudSyncFragment.NO_FLAGS;
        Intrinsics.checkNotNullParameter(cloudSyncFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        Uri photoUri = null;
        if (task.q()) {
            Log.d(cloudSyncFragment.hashTagActivityName, "signInWithCredential:success");
            FirebaseAuth firebaseAuth = cloudSyncFragment.firebaseAuth;
            if (firebaseAuth != null) {
                j.i.e.r.p_2 user = firebaseAuth.f;
                // Name, email and photo can each be null when no current user is set.
                String displayName = user == null ? null : user.r1();
                FirebaseAuth firebaseAuth2 = cloudSyncFragment.firebaseAuth;
                if (firebaseAuth2 != null) {
                    j.i.e.r.p_2 user2 = firebaseAuth2.f;
                    String email = user2 == null ? null : user2.s1();
                    FirebaseAuth firebaseAuth3 = cloudSyncFragment.firebaseAuth;
                    if (firebaseAuth3 != null) {
                        j.i.e.r.p_2 user3 = firebaseAuth3.f;
                        if (user3 != null) {
                            photoUri = user3.u1();
                        }
                        // String.valueOf turns a missing photo URI into the text "null", not a
                        // null reference.
                        String photoUrl = String.valueOf(photoUri);
                        Task userTask = j.c.c.a.a.Z(FirebaseFirestore.b().a("users"), cloudSyncFragment.deviceId, "getInstance().collection(\"users\").document(deviceId)");
                        SaveUserProfileSuccessListener saveUserProfileSuccessListener = new SaveUserProfileSuccessListener(displayName, email, cloudSyncFragment, photoUrl);
                        // The cast requires the Z result to be a j.i.b.d.m.u_2. Both listeners run
                        // on TaskExecutors.a.
                        j.i.b.d.m.u_2 taskImpl = (j.i.b.d.m.u_2) userTask;
                        Objects.requireNonNull(taskImpl);
                        Executor executor = TaskExecutors.a;
                        taskImpl.h(executor, saveUserProfileSuccessListener);
                        taskImpl.f(executor, new LoginFailureListener(cloudSyncFragment));
                        return;
                    }
                    // firebaseAuth is read three times, and null at any read throws for the "auth"
                    // property instead of continuing.
                    Intrinsics.throwUninitializedPropertyAccessException("auth");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("auth");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("auth");
            throw null;
        }
        // The failure path tolerates a null bottomSheet, but a null signInButton throws below.
        h.n.b.c dialog = cloudSyncFragment.bottomSheet;
        if (dialog != null) {
            dialog.N0(false, false);
        }
        Exception exception = task.l();
        Log.w(cloudSyncFragment.hashTagActivityName, "signInWithCredential:failure", exception);
        SignInButton signInButton = cloudSyncFragment.signInButton;
        if (signInButton != null) {
            // Duration -1 matches Snackbar.LENGTH_SHORT.
            Snackbar.j(signInButton, cloudSyncFragment.H(R.string.authentication_failed), -1).k();
        } else {
            // The failure message cannot be shown without an initialized signInButton, so this
            // throws.
            Intrinsics.throwUninitializedPropertyAccessException("signInButton");
            throw null;
        }
    }
}
