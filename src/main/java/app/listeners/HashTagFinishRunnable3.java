/*
 * Finishes the hashtag screen when run. UserLoginSuccessListener posts it 300 ms after its error
 * toast when a new user record lacks a device ID or email.
 */
package app.listeners;

import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagFinishRunnable3 implements Runnable {
	public final HashTagActivity activity;
	public HashTagFinishRunnable3(HashTagActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.finish();
	}
}
