/*
 * Success callback tied to StartupActivity. When its task completes, it stores the string false in
 * MediaUrls.currentDir and shows a short toast saying the pro membership expired.
 */
package app.listeners;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

import app.MediaUrls;

import kotlin.jvm.internal.Intrinsics;

public final class ProMembershipExpiredListener implements OnSuccessListener {
    public final StartupActivity activity;

    public ProMembershipExpiredListener(StartupActivity startupActivity) {
        this.activity = startupActivity;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        StartupActivity this$0 = this.activity;
        Void result = (Void) obj;
        int i = StartupActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The value is the text false, not a boolean, so readers of currentDir compare strings.
        MediaUrls.currentDir = "false";
        Toast.makeText(this$0, "Pro membership expired!", 0).show();
    }
}
