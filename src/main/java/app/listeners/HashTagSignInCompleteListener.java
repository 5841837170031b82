/*
 * Handles the result of a Firebase credential sign-in. On success it reads the signed-in user's
 * display name, email and photo URL from the activity's FirebaseAuth. It then fetches the users
 * document keyed by the activity's deviceId from Firestore and passes those profile fields to
 * UserLoginSuccessListener, while HashTagLoginFailureListener logs a failed read. On failure it
 * dismisses the loading dialog if one exists, logs the task's exception and shows a short snackbar
 * anchored to the sign-in button.
 */
package app.listeners;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.SignInButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.brivovel.quicksave.activity.HashTagActivity;

import instagram.photo.video.downloader.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class HashTagSignInCompleteListener implements OnCompleteListener<AuthResult> {
    public final HashTagActivity activity;

    public HashTagSignInCompleteListener(HashTagActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onComplete(Task<AuthResult> task) {
        HashTagActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // uri stays null when there is no current user or the user has no photo.
        Uri uri = null;
        if (task.isSuccessful()) {
            Log.d(activity.TAG, "signInWithCredential:success");
            FirebaseAuth firebaseAuth = activity.auth;
            // auth is a late-initialised property: reading it before it is assigned throws an
            // uninitialized-property exception instead of returning null.
            if (firebaseAuth == null) {
                Intrinsics.throwUninitializedPropertyAccessException("auth");
                throw null;
            }
            FirebaseUser user = firebaseAuth.getCurrentUser();
            // Each field comes from its own getCurrentUser call, and a null user yields a null
            // name and a null email.
            String r1 = user == null ? null : user.getDisplayName();
            FirebaseAuth firebaseAuth2 = activity.auth;
            if (firebaseAuth2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("auth");
                throw null;
            }
            FirebaseUser user2 = firebaseAuth2.getCurrentUser();
            String s1 = user2 == null ? null : user2.getEmail();
            FirebaseAuth firebaseAuth3 = activity.auth;
            if (firebaseAuth3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("auth");
                throw null;
            }
            FirebaseUser user3 = firebaseAuth3.getCurrentUser();
            if (user3 != null) {
                uri = user3.getPhotoUrl();
            }
            // String.valueOf turns a null uri into the text "null", so the success listener always
            // gets a non-null string.
            String valueOf = String.valueOf(uri);
            Task userDocumentTask = activity.db.collection("users").document(activity.deviceId).get();
            UserLoginSuccessListener successListener = new UserLoginSuccessListener(r1, s1, activity, valueOf);
            Task taskImpl = userDocumentTask;
            Objects.requireNonNull(taskImpl);
            // With the main-thread executor both callbacks run on the UI thread, so they may touch
            // views.
            Executor executor = TaskExecutors.MAIN_THREAD;

            taskImpl.addOnSuccessListener(executor, successListener);
            taskImpl.addOnFailureListener(executor, new HashTagLoginFailureListener(activity));
            return;


        }
        // The loader dialog may be null; it is dismissed only when present.
        DialogFragment loadingDialog = activity.getLoaderDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Log.w(activity.TAG, "signInWithCredential:failure", task.getException());
        SignInButton signInButton = activity.signInButton;
        if (signInButton != null) {
            // -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(signInButton, activity.getString(R.string.authentication_failed), -1).show();
        } else {
            // With no signInButton there is no anchor for the snackbar, so an
            // uninitialized-property exception is thrown instead.
            Intrinsics.throwUninitializedPropertyAccessException("signInButton");
            throw null;
        }
    }
}
