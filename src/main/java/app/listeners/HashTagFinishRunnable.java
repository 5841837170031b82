/*
 * Runnable that closes the HashTagActivity it was built with by calling finish, so the close can
 * be scheduled as a task.
 */
package app.listeners;

import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagFinishRunnable implements Runnable {
    public final HashTagActivity activity;

    public HashTagFinishRunnable(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HashTagActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }
}
