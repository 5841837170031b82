package app.ui;

import com.brivovel.quicksave.activity.HomeFeedActivity;

import app.listeners.StartupActivity;

/**
 * Runs after a download in the owning DownloadFragment. It increments the download count and ad
 * state, then asks the host activity to show its bottom sheet.
 */
public final class RefreshFeedRunnable implements Runnable {

    public final DownloadFragment owner;

    public RefreshFeedRunnable(DownloadFragment toolsFragment) {
        this.owner = toolsFragment;
    }

    @Override
    public final void run() {
        DownloadFragment toolsFragment = this.owner;
        // The cast assumes the host is a StartupActivity. Any other host throws ClassCastException
        // after the count has already been incremented.
        toolsFragment.incrementDownloadCountAndAd();
        ((StartupActivity) toolsFragment.requireActivity()).showBottomSheet();
    }
}
