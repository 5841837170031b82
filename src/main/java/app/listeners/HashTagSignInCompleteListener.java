package app.listeners;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.brivovel.quicksave.activity.HashTagActivity;

import instagram.photo.video.downloader.R;

import p.p.c.Intrinsics;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Completion handler for the Firebase credential sign-in on the hashtag screen.
 */
public final class HashTagSignInCompleteListener implements OnCompleteListener {
    public final HashTagActivity activity;

    public HashTagSignInCompleteListener(HashTagActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onComplete(Task task) {
        HashTagActivity activity = this.activity;
        int i = HashTagActivity.DEFAULT_INT;
        Intrinsics.e(activity, "this$0");
        Intrinsics.e(task, "task");
        Uri uri = null;
        // On success the user's details are read and the user's document is fetched. On failure
        // the user sees an error and the method ends.
        if (task.q()) {
            Log.d(activity.logTag, "signInWithCredential:success");
            FirebaseAuth firebaseAuth = activity.auth;
            if (firebaseAuth == null) {
                Intrinsics.l("auth");
                throw null;
            }
            j.i.e.r.p_2 user = firebaseAuth.f;
            // A null user leaves this value, s1 and the photo link empty.
            String r1 = user == null ? null : user.r1();
            FirebaseAuth firebaseAuth2 = activity.auth;
            if (firebaseAuth2 == null) {
                Intrinsics.l("auth");
                throw null;
            }
            j.i.e.r.p_2 user2 = firebaseAuth2.f;
            String s1 = user2 == null ? null : user2.s1();
            FirebaseAuth firebaseAuth3 = activity.auth;
            if (firebaseAuth3 == null) {
                Intrinsics.l("auth");
                throw null;
            }
            j.i.e.r.p_2 user3 = firebaseAuth3.f;
            if (user3 != null) {
                uri = user3.u1();
            }
            // String.valueOf turns a missing photo Uri into the text "null", not null.
            String valueOf = String.valueOf(uri);
            // The document id is this device's deviceId in the "users" collection.
            Task userDocumentTask = j.c.c.a.a.Z(activity.db.a("users"), activity.deviceId, "db.collection(\"users\").document(deviceId)");
            // The success listener gets both names, the activity and the photo text.
            UserLoginSuccessListener successListener = new UserLoginSuccessListener(r1, s1, activity, valueOf);
            j.i.b.d.m.u_2 taskImpl = (j.i.b.d.m.u_2) userDocumentTask;
            Objects.requireNonNull(taskImpl);
            Executor executor = TaskExecutors.a;

            // Success and failure listeners share the same executor; the early return keeps the
            // failure branch below from running.
            taskImpl.h(executor, successListener);
            taskImpl.f(executor, new HashTagLoginFailureListener(activity));
            return;


        }
        // The loading dialog is handled only on this failure path, and only if one exists.
        h.n.b.c loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.N0(false, false);
        }
        Log.w(activity.logTag, "signInWithCredential:failure", task.l());
        SignInButton signInButton = activity.signInButton;
        if (signInButton != null) {
            // Duration -1 is Snackbar.LENGTH_SHORT.
            Snackbar.j(signInButton, activity.getString(R.string.authentication_failed), -1).k();
        } else {
            Intrinsics.l("signInButton");
            throw null;
        }
    }
}
