package app.listeners;

import com.brivovel.quicksave.activity.ViewStoriesActivity;
import com.downloader.OnStartOrResumeListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posts its work to the UI thread, so onStartOrResume may be invoked from any thread.
 */
public final class ViewStoriesCallback implements OnStartOrResumeListener {
    public final ViewStoriesActivity activity;

    public ViewStoriesCallback(ViewStoriesActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onStartOrResume() {
        ViewStoriesActivity viewStoriesActivity = this.activity;
        int i = ViewStoriesActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(viewStoriesActivity, "this$0");
        viewStoriesActivity.runOnUiThread(ViewStoriesNoopRunnable.INSTANCE);
    }
}
