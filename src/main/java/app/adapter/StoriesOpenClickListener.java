/*
 * Opens ViewStoriesActivity for a tapped story, passing the holder's current adapter position
 * under "position" and the adapter's adUnitId under "query".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.ViewStoriesActivity;

public final class StoriesOpenClickListener implements View.OnClickListener {
   public final StoryAdapter2.StoryHolder holder;
   public final StoryAdapter2 adapter;

   @Override
   public final void onClick(View view) {
      StoryAdapter2.StoryHolder storyHolder = this.holder;
      StoryAdapter2 storyAdapter = this.adapter;
      Intent intent = new Intent(storyHolder.itemView.getContext(), ViewStoriesActivity.class);
      intent.putExtra("position", storyHolder.getAdapterPosition());
      // The receiver reads this adUnitId value under the same "query" key that
      // StoriesClickListener fills with pagingToken.
      intent.putExtra("query", storyAdapter.adUnitId);
      storyHolder.itemView.getContext().startActivity(intent);
   }

   public StoriesOpenClickListener(StoryAdapter2.StoryHolder holder, StoryAdapter2 adapter) {
      this.holder = holder;
      this.adapter = adapter;
   }
}
