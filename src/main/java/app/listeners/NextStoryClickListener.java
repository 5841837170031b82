/*
 * Moves a story viewer forward one step. Within the current user's storyItems it advances
 * itemIndex and restarts playback. At the last item it may move to the next user in stories and
 * fetch that user's stories by id; otherwise it finishes the activity. Both indexes live on
 * ViewStoriesActivity and are changed in place, and playback and fetching are left to the
 * activity.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.feed.model.Edge;
import app.feed.model.Node;
import app.feed.model.User;
import app.model.Items;

import com.brivovel.quicksave.activity.ViewStoriesActivity;

import instagram.photo.video.downloader.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NextStoryClickListener implements View.OnClickListener {
    public final ViewStoriesActivity activity;

    public NextStoryClickListener(ViewStoriesActivity viewStoriesActivity) {
        this.activity = viewStoriesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean queryEmpty = true;
        ViewStoriesActivity viewStoriesActivity = this.activity;
        int defaultPosition = ViewStoriesActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(viewStoriesActivity, "this$0");
        List<Items> list = viewStoriesActivity.storyItems;
        if (list != null) {
            int itemIndex = viewStoriesActivity.itemIndex;
            Intrinsics.checkNotNull(list);
            // Example: with 3 items and itemIndex 1, the index becomes 2 and playback restarts. At
            // itemIndex 2 the test fails and the user step below runs. A null list always goes to
            // the user step.
            if (itemIndex < list.size() - 1) {
                viewStoriesActivity.itemIndex++;
                viewStoriesActivity.startPlayback();
                return;
            }
        }
        // Without a "query" extra the viewer finishes at the last item instead of moving to
        // another user.
        if (viewStoriesActivity.getIntent().hasExtra("query")) {
            String query = viewStoriesActivity.getIntent().getStringExtra("query");
            if (query != null && query.length() != 0) {
                queryEmpty = false;
            }
            // Moves on to the next user's stories only when the query is missing or empty
            if (queryEmpty && viewStoriesActivity.currentIndex < viewStoriesActivity.stories.size() - 1) {
                // currentIndex is advanced before the entry is checked, so a null entry is passed
                // over rather than retried.
                viewStoriesActivity.currentIndex++;
                if (viewStoriesActivity.stories.get(viewStoriesActivity.currentIndex) != null) {
                    try {
                        Edge graphEdge = viewStoriesActivity.stories.get(viewStoriesActivity.currentIndex);
                        String id = null;
                        if (graphEdge != null) {
                            Node node = graphEdge.getNode();
                            if (node != null) {
                                User user = node.getUser();
                                if (user != null) {
                                    id = user.getId();
                                }
                            }
                        }
                        // A missing user id throws here and is handled by the catch below like any
                        // other failure.
                        Intrinsics.checkNotNull(id);
                        viewStoriesActivity.fetchStories(id);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure a short toast is shown and StoryViewerFinishRunnable is
                        // posted to the main looper 300 ms later.
                        Toast.makeText(viewStoriesActivity, viewStoriesActivity.getString(R.string.something_went_wrong), 0).show();
                        new Handler(Looper.getMainLooper()).postDelayed(new StoryViewerFinishRunnable(viewStoriesActivity), 300);
                        return;
                    }
                }
                // For a null entry the step is repeated by clicking viewForward; if that view is
                // absent nothing further happens and the activity stays open.
                View view2 = viewStoriesActivity.viewForward;
                if (view2 != null) {
                    view2.performClick();
                    return;
                }
                return;
            }
        }
        // Reached when the "query" extra is absent or non-empty, or when the last user is already
        // showing.
        viewStoriesActivity.finish();
    }
}
