/*
 * Hands the tapped video's current adapter position, and the url at that position in imageUrls, to
 * the adapter's videoActionsListener as an openVideo request.
 */
package app.adapter;

import android.view.View;

import com.brivovel.quicksave.activity.ViewVideoActivity;

public final class VideoActionClickListener implements View.OnClickListener {
   public final VideoListAdapter adapter;
   public final VideoListAdapter.VideoViewHolder holder;

   @Override
   public final void onClick(View view) {
      VideoListAdapter videoAdapter = this.adapter;
      VideoListAdapter.VideoViewHolder videoHolder = this.holder;
      ViewVideoActivity.ItemActionListener actionListener = videoAdapter.videoActionsListener;
      int position = videoHolder.getAdapterPosition();
      // The same click-time position is both the reported index and the lookup key, so the index
      // and the url passed together refer to the same entry.
      Object url = videoAdapter.imageUrls.get(videoHolder.getAdapterPosition());
      actionListener.openVideo(position, (String)url);
   }

   public VideoActionClickListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}
