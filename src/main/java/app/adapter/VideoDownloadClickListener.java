/*
 * Hands the tapped video's current adapter position, and the url at that position in imageUrls, to
 * the adapter's videoActionsListener as a shareVideo call.
 */
package app.adapter;

import android.view.View;

import com.brivovel.quicksave.activity.ViewVideoActivity;

public final class VideoDownloadClickListener implements View.OnClickListener {
   public final VideoListAdapter adapter;
   public final VideoListAdapter.VideoViewHolder holder;

   @Override
   public final void onClick(View view) {
      VideoListAdapter videoAdapter = this.adapter;
      VideoListAdapter.VideoViewHolder videoHolder = this.holder;
      ViewVideoActivity.ItemActionListener actionListener = videoAdapter.videoActionsListener;
      int position = videoHolder.getAdapterPosition();
      // The click-time position serves as both the reported index and the lookup key, so the pair
      // passed to shareVideo refers to one entry.
      Object url = videoAdapter.imageUrls.get(videoHolder.getAdapterPosition());
      actionListener.shareVideo(position, (String)url);
   }

   public VideoDownloadClickListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}
