package app.ui;

import android.view.View;

import common.util.AppUtils;
import p.p.c.Intrinsics;

/**
 * Share handler. It calls M0 first, then hands this app package name and the fragment's
 * referralText to AppUtils.shareToApp.
 */
public final class TwitterShareClickListener implements View.OnClickListener {
    public final ShareDialogFragment fragment;

    public TwitterShareClickListener(ShareDialogFragment shareDialogFragment) {
        this.fragment = shareDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareDialogFragment shareDialogFragment = this.fragment;
        int i = ShareDialogFragment.DEFAULT_REQUEST_CODE;
        Intrinsics.e(shareDialogFragment, "this$0");
        shareDialogFragment.M0();
        h.n.b.e activity = shareDialogFragment.z0();
        Intrinsics.d(activity, "requireActivity()");
        AppUtils.shareToApp(activity, "com.twitter.android", shareDialogFragment.referralText);
    }
}
