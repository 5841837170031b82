package app.ui;

import com.brivovel.quicksave.activity.HomeFeedActivity;

public final class RefreshFeedRunnable implements Runnable {

    public final ToolsFragment owner;

    public RefreshFeedRunnable(ToolsFragment toolsFragment) {
        this.owner = toolsFragment;
    }

    @Override
    public final void run() {
        ToolsFragment toolsFragment = this.owner;
        int i = ToolsFragment.DEFAULT_INDEX;
        toolsFragment.incrementDownloadCountAndAd();
        ((HomeFeedActivity) toolsFragment.requireActivity()).showBottomSheet();
    }
}
