/*
 * Click handler in ViewStoriesActivity that shows the progress dialog at once and schedules a
 * StoryReloadRunnable 500 ms later.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.brivovel.quicksave.activity.ViewStoriesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStoriesClickListener implements View.OnClickListener {
    public final ViewStoriesActivity activity;

    public ViewStoriesClickListener(ViewStoriesActivity viewStoriesActivity) {
        this.activity = viewStoriesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewStoriesActivity this$0 = this.activity;
        int i = ViewStoriesActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showProgressDialog();
        // The handler is bound to the main looper, so the reload runs on the UI thread after the
        // dialog is already shown.
        new Handler(Looper.getMainLooper()).postDelayed(new StoryReloadRunnable(this$0), 500L);
    }
}
