/*
 * Runnable that calls finish on the ViewStoriesActivity it was built with, so closing that screen
 * can be scheduled as a separate task.
 */
package app.listeners;

import com.brivovel.quicksave.activity.ViewStoriesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStoriesFinishRunnable implements Runnable {
    public final ViewStoriesActivity activity;

    public ViewStoriesFinishRunnable(ViewStoriesActivity viewStoriesActivity) {
        this.activity = viewStoriesActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewStoriesActivity this$0 = this.activity;
        int i = ViewStoriesActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }
}
