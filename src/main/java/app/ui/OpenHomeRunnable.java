/*
 * Updates the download count and ads through DownloadFragment2, then casts the result of z0() to
 * HomeActivity and calls openHome.
 */
package app.ui;

import com.brivovel.quicksave.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenHomeRunnable implements Runnable {
    public final DownloadFragment2 owner;

    public OpenHomeRunnable(DownloadFragment2 downloadFragment2) {
        this.owner = downloadFragment2;
    }

    @Override
    public final void run() {
        DownloadFragment2 downloadFragment2 = this.owner;
        Intrinsics.checkNotNullParameter(downloadFragment2, "this$0");
        int i2 = DownloadFragment2.DEFAULT_FLAG;
        // This comes first, so the count is updated even if the HomeActivity cast that follows
        // throws.
        downloadFragment2.updateDownloadCountAndAds();
        ((HomeActivity) downloadFragment2.z0()).openHome();
    }
}
