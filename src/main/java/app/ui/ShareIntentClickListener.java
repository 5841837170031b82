/*
 * Click handler that closes the share sheet and opens the system chooser for an Intent that was
 * fixed at construction.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShareIntentClickListener implements View.OnClickListener {
    public final ShareDialogFragment fragment;
    public final Intent intent;

    public ShareIntentClickListener(ShareDialogFragment shareDialogFragment, Intent intent) {
        this.fragment = shareDialogFragment;
        this.intent = intent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareDialogFragment shareDialogFragment = this.fragment;
        Intent intent = this.intent;
        int i = ShareDialogFragment.DEFAULT_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(shareDialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(intent, "$intent");
        shareDialogFragment.dismiss();
        // Intent.createChooser wraps the intent with the title "Share via", so the user picks a
        // target app on each click rather than a default being used.
        shareDialogFragment.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
