/*
 * Opens ViewVideoActivity for a tapped video. It turns the holder's adapter position into the
 * index the activity receives and passes two adapter flags along with it.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.MediaUrls;
import com.brivovel.quicksave.activity.ViewVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoOpenClickListener implements View.OnClickListener {
   public final ImageFeedAdapter.VideoViewHolder holder;
   public final ImageFeedAdapter adapter;

   @Override
   public final void onClick(View view) {
      ImageFeedAdapter.VideoViewHolder videoHolder = this.holder;
      ImageFeedAdapter feedAdapter = this.adapter;
      Intent intent = new Intent(videoHolder.itemView.getContext(), ViewVideoActivity.class);
      int position;
      // When MediaUrls.currentDir equals "false", positions above 1 are shifted down by one and
      // positions 0 and 1 pass unchanged. For other values, including null, the position is passed
      // as is. For example, position 3 becomes 2 and position 1 stays 1.
      if (Intrinsics.areEqual(MediaUrls.currentDir, "false")) {
         if (videoHolder.getAdapterPosition() > 1) {
            position = videoHolder.getAdapterPosition() - 1;
         } else {
            position = videoHolder.getAdapterPosition();
         }
      } else {
         position = videoHolder.getAdapterPosition();
      }

      intent.putExtra("position", position);
      // The "isWhatsapp" extra carries showOverlay and "isHidden" carries autoPlay, so the
      // receiver reads these adapter fields under those keys.
      intent.putExtra("isWhatsapp", feedAdapter.showOverlay);
      intent.putExtra("isHidden", feedAdapter.autoPlay);
      videoHolder.itemView.getContext().startActivity(intent);
   }

   public VideoOpenClickListener(ImageFeedAdapter.VideoViewHolder holder, ImageFeedAdapter adapter) {
      this.holder = holder;
      this.adapter = adapter;
   }
}
