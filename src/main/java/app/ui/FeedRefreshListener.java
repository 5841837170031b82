/*
 * Handles swipe-to-refresh on FeedFragment. It empties both the fragment's item list and the
 * adapter's items, redraws the list, then fetches stories and the feed again.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.adapter.FeedAdapter2;
import app.model.feed.FeedItem;

import kotlin.jvm.internal.Intrinsics;

public final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FeedFragment owner;

    public FeedRefreshListener(FeedFragment feedFragment) {
        this.owner = feedFragment;
    }

    @Override
    public final void onRefresh() {
        FeedFragment feedFragment = this.owner;
        int i2 = FeedFragment.ZERO;
        Intrinsics.checkNotNullParameter(feedFragment, "this$0");
        // A new list replaces the old one instead of clearing it, so any other reference to the
        // old list keeps its items.
        feedFragment.feedItems = new ArrayList();
        FeedAdapter2 feedAdapter = feedFragment.feedAdapter;
        if (feedAdapter != null) {
            ArrayList<FeedItem> feedList = new ArrayList<>();
            Intrinsics.checkNotNullParameter(feedList, "feedList");
            feedAdapter.items = feedList;
            // The adapter gets its own empty list, separate from feedFragment.feedItems, and
            // notifyDataSetChanged redraws it as empty before the fetches start.
            feedAdapter.notifyDataSetChanged();
        }
        // fetchStories runs outside the try, so only exceptions from fetchFeed are caught and
        // printed.
        feedFragment.fetchStories();
        try {
            feedFragment.fetchFeed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
