package app.listeners;

import com.brivovel.quicksave.activity.ViewStoriesActivity;

import p.p.c.Intrinsics;

/**
 * Posts its work to the UI thread, so a() may be invoked from any thread.
 */
public final class ViewStoriesCallback implements j.f.d {
    public final ViewStoriesActivity activity;

    public ViewStoriesCallback(ViewStoriesActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void a() {
        ViewStoriesActivity viewStoriesActivity = this.activity;
        int i = ViewStoriesActivity.DEFAULT_POSITION;
        Intrinsics.e(viewStoriesActivity, "this$0");
        viewStoriesActivity.runOnUiThread(ViewStoriesNoopRunnable.INSTANCE);
    }
}
