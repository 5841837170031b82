/*
 * Opens ProfileActivity for the feed item captured at construction, passing its user name under
 * "username" and its user image under "profileImage".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.feed.FeedItem;

import com.brivovel.quicksave.activity.ProfileActivity;

public final class ProfileOpenClickListener implements View.OnClickListener {
   public final FeedAdapter2.MediaViewHolder holder;
   public final FeedItem feedItem;

   @Override
   public final void onClick(View view) {
      FeedAdapter2.MediaViewHolder mediaHolder = this.holder;
      FeedItem item = this.feedItem;
      // The holder's item view supplies the context for both building and starting the intent, so
      // the listener keeps no context and the item is the one bound, not one looked up by
      // position.
      Intent intent = new Intent(mediaHolder.itemView.getContext(), ProfileActivity.class);
      intent.putExtra("username", item.getUserName());
      intent.putExtra("profileImage", item.getUserImage());
      mediaHolder.itemView.getContext().startActivity(intent);
   }

   public ProfileOpenClickListener(FeedAdapter2.MediaViewHolder holder, FeedItem feedItem) {
      this.holder = holder;
      this.feedItem = feedItem;
   }
}
