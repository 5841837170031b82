/*
 * Turns PRDownloader progress callbacks into a percentage on FeedFragment's feedDialog, dividing
 * the share of bytes by filesToDownload.
 */
package app.ui;

import android.util.Log;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressListener2 implements OnProgressListener {
    public final FeedFragment owner;

    public DownloadProgressListener2(FeedFragment feedFragment) {
        this.owner = feedFragment;
    }

    @Override
    public final void onProgress(Progress transferProgress) {
        FeedFragment feedFragment = this.owner;
        int i2 = FeedFragment.ZERO;
        Intrinsics.checkNotNullParameter(feedFragment, "this$0");
        try {
            // The value is 100*currentBytes/totalBytes, split across filesToDownload. For example, 50, 200 and 2
            // give 5000/200/2 = 12. Anything thrown is logged, and the dialog keeps its previous
            // value.
            if (transferProgress.totalBytes <= 0) return;
            // The product is computed in long before the divisions, so 100 times a large byte
            // count does not overflow int, and only the final result is narrowed.
            int i3 = (int) (((((long) 100) * transferProgress.currentBytes) / transferProgress.totalBytes) / feedFragment.filesToDownload);
            ExitAdDialog adDialogFragment = feedFragment.feedDialog;
            // A null feedDialog skips the update without error.
            if (adDialogFragment != null) {
                adDialogFragment.setPercentage(i3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(feedFragment.logTag, String.valueOf(e.getMessage()));
        }
    }
}
