/*
 * Runnable that holds a hashtag activity and calls finish on it when run. The activity reference
 * is fixed at construction, and the runnable does nothing else.
 */
package app.listeners;

import android.app.Activity;

import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagFinishRunnable2 implements Runnable {
    public final HashTagActivity activity;

    public HashTagFinishRunnable2(HashTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
