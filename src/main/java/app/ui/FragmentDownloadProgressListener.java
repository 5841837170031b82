/*
 * Turns PRDownloader progress callbacks into a percentage on DownloadFragment's dialogFragment,
 * dividing the byte share by filesToDownload.
 */
package app.ui;

import android.util.Log;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentDownloadProgressListener implements OnProgressListener {
    public final DownloadFragment owner;

    public FragmentDownloadProgressListener(DownloadFragment downloadFragment) {
        this.owner = downloadFragment;
    }

    @Override
    public final void onProgress(Progress transferProgress) {
        DownloadFragment downloadFragment = this.owner;
        int i2 = DownloadFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
        try {
            // Uses the same formula as DownloadProgressListener2: 100*currentBytes/totalBytes, split across
            // filesToDownload. For example, 50, 200 and 2 give 12. Anything thrown is logged, and
            // the dialog keeps its old value.
            if (transferProgress.totalBytes <= 0) return;
            // The multiplication by 100 is done in long, so byte counts above about 21 million do
            // not overflow before dividing, and only the result is cast to int.
            int i3 = (int) (((((long) 100) * transferProgress.currentBytes) / transferProgress.totalBytes) / downloadFragment.filesToDownload);
            ExitAdDialog adDialogFragment = downloadFragment.dialogFragment;
            // A null dialogFragment skips the update without error.
            if (adDialogFragment != null) {
                adDialogFragment.setPercentage(i3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(downloadFragment.logTag, String.valueOf(e.getMessage()));
        }
    }
}
