/*
 * Runnable that closes the held HashTagActivity by calling finish on it each time it runs.
 */
package app.listeners;

import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissHashTagRunnable implements Runnable {
    public final HashTagActivity activity;

    public DismissHashTagRunnable(HashTagActivity hashTagActivity) {
        this.activity = hashTagActivity;
    }

    @Override
    public final void run() {
        HashTagActivity hashTagActivity = this.activity;
        // A null activity throws here rather than inside finish.
        Intrinsics.checkNotNullParameter(hashTagActivity, "this$0");
        hashTagActivity.finish();
    }
}
