package app.ui;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

/**
 * Passes download progress into the owning DownloadFragment's ExitAdDialog as a whole percentage.
 * It is skipped when the total size is unknown or when no dialog is set.
 */
public final class ProgressListener implements OnProgressListener {

    public final DownloadFragment owner;

    public ProgressListener(DownloadFragment toolsFragment) {
        this.owner = toolsFragment;
    }

    @Override
    public final void onProgress(Progress transferProgress) {
        DownloadFragment toolsFragment = this.owner;
        Progress transferProgress2 = transferProgress;
        // Guards against division by zero. A non-positive total means the size is not known yet.
        if (transferProgress2.totalBytes <= 0) return;
        ExitAdDialog adDialogFragment = toolsFragment.dialogFragment;
        if (adDialogFragment != null) {
            // Downloaded share as a whole percentage
            adDialogFragment.setPercentage((int) (transferProgress2.currentBytes * 100 / transferProgress2.totalBytes));
        }
    }
}
