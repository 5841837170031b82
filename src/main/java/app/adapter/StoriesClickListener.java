/*
 * Opens ViewStoriesActivity for a tapped story. It passes the holder's current adapter position
 * under "position" and the adapter's pagingToken under "query".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.ViewStoriesActivity;

public final class StoriesClickListener implements View.OnClickListener {
   public final StoryAdapter.StoryViewHolder holder;
   public final StoryAdapter adapter;

   @Override
   public final void onClick(View view) {
      StoryAdapter.StoryViewHolder storyHolder = this.holder;
      StoryAdapter storyAdapter = this.adapter;
      Intent intent = new Intent(storyHolder.itemView.getContext(), ViewStoriesActivity.class);
      // The position is read at click time, so it reflects moves made after the row was bound, and
      // the receiving activity gets that index.
      intent.putExtra("position", storyHolder.getAdapterPosition());
      intent.putExtra("query", storyAdapter.pagingToken);
      storyHolder.itemView.getContext().startActivity(intent);
   }

   public StoriesClickListener(StoryAdapter.StoryViewHolder holder, StoryAdapter adapter) {
      this.holder = holder;
      this.adapter = adapter;
   }
}
