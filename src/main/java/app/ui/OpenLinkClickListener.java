package app.ui;

import common.util.AppUtils;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the preview's filePath to AppUtils.shareFile, then calls M0(). filePath is not checked here first.
 */
public final class OpenLinkClickListener implements View.OnClickListener {
    public final MediaPreviewFragment owner;

    public OpenLinkClickListener(MediaPreviewFragment mediaPreviewFragment) {
        this.owner = mediaPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        MediaPreviewFragment mediaPreviewFragment = this.owner;
        int i2 = MediaPreviewFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(mediaPreviewFragment, "this$0");
        AppUtils.shareFile(mediaPreviewFragment.z0(), mediaPreviewFragment.filePath);
        mediaPreviewFragment.M0();
    }
}
