package app.adapter;

import android.view.View;

import com.brivovel.quicksave.activity.ViewVideoActivity;

public final class VideoOwnerClickListener implements View.OnClickListener {
   public final VideoListAdapter adapter;
   public final VideoListAdapter.VideoViewHolder holder;

   /**
    * Reads the holder's position at click time, so the index and url follow rows inserted or
    * removed since binding. Both go to showDeleteDialog.
    */
   @Override
   public final void onClick(View view) {
      VideoListAdapter videoAdapter = this.adapter;
      VideoListAdapter.VideoViewHolder videoHolder = this.holder;
      ViewVideoActivity.ItemActionListener actionListener = videoAdapter.videoActionsListener;
      int position = videoHolder.getAdapterPosition();
      Object url = videoAdapter.imageUrls.get(videoHolder.getAdapterPosition());
      actionListener.showDeleteDialog(position, (String)url);
   }

   public VideoOwnerClickListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}
