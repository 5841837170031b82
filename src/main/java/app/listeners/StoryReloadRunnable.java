/*
 * Re-runs downloadMedia for the activity's current caption with false as the second argument;
 * caption is read at run time, not when the runnable is created.
 */
package app.listeners;

import com.brivovel.quicksave.activity.ViewStoriesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StoryReloadRunnable implements Runnable {
	public final ViewStoriesActivity activity;
	public StoryReloadRunnable(ViewStoriesActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		int defaultPosition = ViewStoriesActivity.DEFAULT_POSITION;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.downloadMedia(activity.caption, false);
	}
}
