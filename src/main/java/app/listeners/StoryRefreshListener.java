/*
 * Pull-to-refresh callback that reloads StoryActivity's stories by calling loadStories(false) each
 * time the user swipes down.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivovel.quicksave.activity.StoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StoryActivity activity;

    public StoryRefreshListener(StoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onRefresh() {
        StoryActivity activity = this.activity;
        int i = StoryActivity.DEFAULT_INT2;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The same argument is passed on every refresh.
        activity.loadStories(false);
    }
}
