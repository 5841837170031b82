/*
 * Click handler in SettingsActivity that starts the Google Sign-In flow. It takes the sign-in
 * intent from the activity's GoogleSignInClient and launches it for a result with request code
 * 2000.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.brivovel.quicksave.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsSignInClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsSignInClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity this$0 = this.activity;
        int i = SettingsActivity.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        GoogleSignInClient googleSignInClient = this$0.googleSignInClient;
        if (googleSignInClient != null) {
            Intent signInIntent = googleSignInClient.getSignInIntent();
            Intrinsics.checkNotNullExpressionValue(signInIntent, "googleSignInClient.signInIntent");
            // The sign-in outcome arrives later in the activity's onActivityResult with code 2000,
            // not in this listener.
            this$0.startActivityForResult(signInIntent, 2000);
            return;
        }
        // googleSignInClient must be set before any click. Otherwise the call below throws
        // UninitializedPropertyAccessException, so throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
        throw null;
    }
}
