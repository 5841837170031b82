package app.ui;

import android.view.View;

import j.i.e.d0.f0.h_2;
import p.p.c.Intrinsics;

/**
 * Share handler. It calls M0 first, then hands this app package name and the fragment's
 * referralText to h_2.U0.
 */
public final class TelegramShareClickListener implements View.OnClickListener {
    public final ShareDialogFragment fragment;

    public TelegramShareClickListener(ShareDialogFragment shareDialogFragment) {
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
        h_2.U0(activity, "org.telegram.messenger", shareDialogFragment.referralText);
    }
}
