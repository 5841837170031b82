/*
 * Click handler on ViewStoriesActivity that shows a progress dialog and, 500 ms later on the main
 * looper, runs StoriesDelayedRunnable to download the current media.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.brivovel.quicksave.activity.ViewStoriesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StoriesCloseClickListener implements View.OnClickListener {
    public final ViewStoriesActivity activity;

    public StoriesCloseClickListener(ViewStoriesActivity viewStoriesActivity) {
        this.activity = viewStoriesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewStoriesActivity viewStoriesActivity = this.activity;
        int defaultPosition = ViewStoriesActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(viewStoriesActivity, "this$0");
        // The dialog is shown first so it is on screen during the delay.
        viewStoriesActivity.showProgressDialog();
        // The Handler is bound to the main looper, so the download call starts on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new StoriesDelayedRunnable(viewStoriesActivity), 500);
    }
}
