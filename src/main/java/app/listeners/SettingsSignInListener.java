/*
 * Handles completion of a Firebase credential sign-in started from SettingsActivity. On success,
 * it logs the signed-in user's email and then signs out of both the Google client and
 * FirebaseAuth, so no session is kept. On failure, it logs the exception and shows a snackbar
 * anchored to the sign-in button.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.brivovel.quicksave.activity.SettingsActivity;

import instagram.photo.video.downloader.R;

public final class SettingsSignInListener implements OnCompleteListener<AuthResult> {
    public final SettingsActivity activity;

    @Override
    public final void onComplete(Task task) {
        SettingsActivity activity = this.activity;
        if (task.isSuccessful()) {
            Log.d(activity.TAG, "signInWithCredential:success");
            FirebaseAuth auth = activity.auth;
            // getCurrentUser() can return null, so the email read below may be null.
            FirebaseUser user = auth.getCurrentUser();
            String userInfo = user == null ? null : user.getEmail();
            // String.valueOf turns a null email into "null", so the log line is written even when
            // there is no user.
            Log.d(activity.TAG, String.valueOf(userInfo));
            GoogleSignInClient googleSignInClient = activity.googleSignInClient;
            // Both sign-outs come after the email is read; reading the user after FirebaseAuth
            // signs out would give null.
            googleSignInClient.signOut();
            FirebaseAuth.getInstance().signOut();
        } else {
            Log.w(activity.TAG, "signInWithCredential:failure", task.getException());
            SignInButton signInButton = activity.signInButton;
            Snackbar.make(signInButton, activity.getString(R.string.authentication_failed), -1).show();
        }
    }

    public SettingsSignInListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
