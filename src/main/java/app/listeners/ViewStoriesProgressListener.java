/*
 * Feeds download progress from the downloader library into the activity's progress dialog as a
 * whole-number percentage.
 */
package app.listeners;

import com.brivovel.quicksave.activity.ViewStoriesActivity;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import app.ui.ExitAdDialog;

public final class ViewStoriesProgressListener implements OnProgressListener {
    public final ViewStoriesActivity activity;

    @Override
    public final void onProgress(Progress progress) {
        ExitAdDialog dialog = this.activity.progressDialog;
        // Skipping a totalBytes of zero or less avoids dividing by zero, and with no dialog the
        // update is dropped; for example, 512 of 2048 bytes gives 51200 / 2048 = 25.
        if (dialog != null && progress.totalBytes > 0) {
            // Reports the download progress as a percentage.
            dialog.setPercentage((int) (progress.currentBytes * 100 / progress.totalBytes));
        }
    }

    public ViewStoriesProgressListener(ViewStoriesActivity activity) {
        this.activity = activity;
    }
}
