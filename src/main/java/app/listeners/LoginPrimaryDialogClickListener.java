/*
 * Click handler for LoginActivity that opens a fresh PrivacyPolicyDialog2 through the activity's
 * support fragment manager on each tap.
 */
package app.listeners;

import android.view.View;

import app.ui.PrivacyPolicyDialog2;

import com.brivovel.quicksave.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginPrimaryDialogClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginPrimaryDialogClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        int defaultCode = LoginActivity.defaultCode;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        PrivacyPolicyDialog2 newInstance = new PrivacyPolicyDialog2().newInstance();
        // The tag is read from the new fragment before it is added, when a fragment has no tag
        // yet, so the dialog is shown untagged. Repeated taps show separate dialog instances.
        newInstance.show(loginActivity.getSupportFragmentManager(), newInstance.getTag());
    }
}
