package app.ui;

import common.util.AppUtils;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the preview's mediaUrl to AppUtils.shareFile, then dismisses the sheet. mediaUrl is not checked here first.
 */
public final class OpenLinkClickListener implements View.OnClickListener {
    public final MediaDialog owner;

    public OpenLinkClickListener(MediaDialog mediaPreviewFragment) {
        this.owner = mediaPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        MediaDialog mediaPreviewFragment = this.owner;
        Intrinsics.checkNotNullParameter(mediaPreviewFragment, "this$0");
        AppUtils.shareFile(mediaPreviewFragment.requireActivity(), mediaPreviewFragment.mediaUrl);
        mediaPreviewFragment.dismiss();
    }
}
