/*
 * Login button handler that checks the terms checkbox. When it is ticked it starts
 * InstagramLoginActivity for a result with request code 1000; otherwise it shows a short toast
 * asking the user to agree.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.brivovel.quicksave.activity.InstagramLoginActivity;
import com.brivovel.quicksave.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TermsClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public TermsClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        int defaultCode = LoginActivity.defaultCode;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        CheckBox checkBox = loginActivity.termsCheckBox;
        Boolean checked;
        if (checkBox == null) {
            checked = null;
        } else {
            checked = Boolean.valueOf(checkBox.isChecked());
        }
        // A missing checkbox throws a NullPointerException here instead of falling through to the
        // toast.
        Intrinsics.checkNotNull(checked);
        if (checked.booleanValue()) {
            // The result comes back to LoginActivity's onActivityResult tagged with 1000.
            loginActivity.startActivityForResult(new Intent(loginActivity, InstagramLoginActivity.class), 1000);
        } else {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(loginActivity, "Please agree to Terms and Conditions!", 0).show();
        }
    }
}
