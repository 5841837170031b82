/*
 * Handles a tap on a feed item by sending one string to the adapter's onFeedClick. When the item
 * has a video version list, that string is the url of the list's first candidate. Otherwise it is
 * the item's getImageVersions2 value.
 */
package app.adapter;

import android.view.View;

import app.model.key.ImageCandidate;

import java.util.List;

public final class MediaUrlClickListener implements View.OnClickListener {
   public final FeedAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View view) {
      FeedAdapter feedAdapter = this.adapter;
      int position = this.position;
      if (feedAdapter.list.get(position).getVideoVersion() != null) {
         List<ImageCandidate> videoVersion = feedAdapter.list.get(position).getVideoVersion();
         if (videoVersion != null) {
            // Only the first candidate is used, so the list is expected to hold at least one
            // entry.
            ImageCandidate candidate = videoVersion.get(0);
            // A null first candidate sends nothing, and the method returns without falling back to
            // the image value.
            if (candidate != null) {
               feedAdapter.onFeedClick.onText(candidate.getUrl());
            }

            return;
         }
      } else {
         feedAdapter.onFeedClick.onText(feedAdapter.list.get(position).getImageVersions2());
      }

   }

   public MediaUrlClickListener(FeedAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
