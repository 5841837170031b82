/*
 * Finishes the story viewer when run; as a Runnable it can be posted to a handler and delayed
 * instead of finishing at once.
 */
package app.listeners;

import com.brivovel.quicksave.activity.ViewStoriesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StoryViewerFinishRunnable implements Runnable {
	public final ViewStoriesActivity activity;
	public StoryViewerFinishRunnable(ViewStoriesActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		int defaultPosition = ViewStoriesActivity.DEFAULT_POSITION;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.finish();
	}
}
