/*
 * Handles the result of a Firebase sign-in for CloudSyncFragment. On success it reads the current
 * user's display name, email and photo URL, then fetches the Firestore document users/deviceId.
 * That result goes to SaveUserProfileSuccessListener, or on failure to LoginFailureListener, both
 * on the main thread. If sign-in failed, it dismisses the loader dialog, logs the exception and
 * shows a short snackbar on signInButton.
 */
package app.ui;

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
import com.google.firebase.firestore.FirebaseFirestore;

import instagram.photo.video.downloader.R;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class SignInCompleteListener implements OnCompleteListener<AuthResult> {
    public final CloudSyncFragment owner;

    public SignInCompleteListener(CloudSyncFragment cloudSyncFragment) {
        this.owner = cloudSyncFragment;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        CloudSyncFragment cloudSyncFragment = this.owner;
        int i2 = CloudSyncFragment.NO_FLAGS;
        Intrinsics.checkNotNullParameter(cloudSyncFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        Uri photoUri = null;
        if (task.isSuccessful()) {
            Log.d(cloudSyncFragment.hashTagActivityName, "signInWithCredential:success");
            // firebaseAuth is read three times. If it is null at any read, the code throws an
            // uninitialized-property exception named "auth", so the field must be set before
            // sign-in completes.
            FirebaseAuth firebaseAuth = cloudSyncFragment.firebaseAuth;
            if (firebaseAuth != null) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                // A null current user leaves displayName, email and the photo Uri null instead of
                // throwing.
                String displayName = user == null ? null : user.getDisplayName();
                FirebaseAuth firebaseAuth2 = cloudSyncFragment.firebaseAuth;
                if (firebaseAuth2 != null) {
                    FirebaseUser user2 = firebaseAuth2.getCurrentUser();
                    String email = user2 == null ? null : user2.getEmail();
                    FirebaseAuth firebaseAuth3 = cloudSyncFragment.firebaseAuth;
                    if (firebaseAuth3 != null) {
                        FirebaseUser user3 = firebaseAuth3.getCurrentUser();
                        if (user3 != null) {
                            photoUri = user3.getPhotoUrl();
                        }
                        // String.valueOf turns a null Uri into the text "null", so photoUrl is
                        // never null, but it may hold that literal.
                        String photoUrl = String.valueOf(photoUri);
                        // deviceId is the document id within the users collection, and get()
                        // starts the read whose result the listeners below receive.
                        Task userTask = FirebaseFirestore.getInstance().collection("users").document(cloudSyncFragment.deviceId).get();
                        SaveUserProfileSuccessListener saveUserProfileSuccessListener = new SaveUserProfileSuccessListener(displayName, email, cloudSyncFragment, photoUrl);
                        // Both listeners run on TaskExecutors.MAIN_THREAD.
                        Task taskImpl = userTask;
                        // Throws NullPointerException if get() returned null, before any listener
                        // is attached.
                        Objects.requireNonNull(taskImpl);
                        Executor executor = TaskExecutors.MAIN_THREAD;
                        taskImpl.addOnSuccessListener(executor, saveUserProfileSuccessListener);
                        taskImpl.addOnFailureListener(executor, new LoginFailureListener(cloudSyncFragment));
                        return;
                    }
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("auth");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("auth");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("auth");
            throw null;
        }
        // The failure path tolerates a null loaderDialog, but a null signInButton throws below.
        DialogFragment dialog = cloudSyncFragment.getLoaderDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        Exception exception = task.getException();
        Log.w(cloudSyncFragment.hashTagActivityName, "signInWithCredential:failure", exception);
        SignInButton signInButton = cloudSyncFragment.signInButton;
        if (signInButton != null) {
            // -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(signInButton, cloudSyncFragment.getString(R.string.authentication_failed), -1).show();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("signInButton");
            throw null;
        }
    }
}
