package app.ui;

import android.content.Intent;
import android.view.View;

import p.p.c.Intrinsics;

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
        Intrinsics.e(shareDialogFragment, "this$0");
        Intrinsics.e(intent, "$intent");
        shareDialogFragment.M0();
        // createChooser wraps the intent, so the system picker titled "Share via" appears every
        // time instead of a default app being used.
        shareDialogFragment.L0(Intent.createChooser(intent, "Share via"));
    }
}
