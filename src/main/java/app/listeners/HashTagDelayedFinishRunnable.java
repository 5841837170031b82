/*
 * Finishes the hashtag screen when run. UserLoginSuccessListener posts it 300 ms after its error
 * toast when an existing record can't be updated.
 */
package app.listeners;

import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagDelayedFinishRunnable implements Runnable {
	public final HashTagActivity activity;
	public HashTagDelayedFinishRunnable(HashTagActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.finish();
	}
}
