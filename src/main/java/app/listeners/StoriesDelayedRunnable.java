/*
 * Deferred half of StoriesCloseClickListener: calls the activity's downloadMedia with its caption
 * and true.
 */
package app.listeners;

import com.brivovel.quicksave.activity.ViewStoriesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StoriesDelayedRunnable implements Runnable {
    public final ViewStoriesActivity activity;

    public StoriesDelayedRunnable(ViewStoriesActivity viewStoriesActivity) {
        this.activity = viewStoriesActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewStoriesActivity viewStoriesActivity = this.activity;
        int defaultPosition = ViewStoriesActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(viewStoriesActivity, "this$0");
        // caption is read when the runnable fires, not when it was posted, so a change during the
        // delay is picked up.
        viewStoriesActivity.downloadMedia(viewStoriesActivity.caption, true);
    }
}
