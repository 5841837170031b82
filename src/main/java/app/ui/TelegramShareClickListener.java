/*
 * Click handler on ShareDialogFragment that sends the referral text to Telegram, which is named by
 * its package id.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import common.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Share handler. It dismisses the sheet first, then hands this app package name and the fragment's
 * referralText to AppUtils.shareToApp.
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
        Intrinsics.checkNotNullParameter(shareDialogFragment, "this$0");
        // The sheet is closed before the share call, so it is already dismissed if requireActivity
        // or shareToApp throws.
        shareDialogFragment.dismiss();
        FragmentActivity activity = shareDialogFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // referralText is taken at click time with no null check, and the package id string is
        // fixed in this class.
        AppUtils.shareToApp(activity, "org.telegram.messenger", shareDialogFragment.referralText);
    }
}
