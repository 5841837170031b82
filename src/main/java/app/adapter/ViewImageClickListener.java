/*
 * Opens ViewImageActivity for a tapped image. It turns the holder's adapter position into the
 * index the activity receives and forwards two adapter flags as extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.MediaUrls;
import com.brivovel.quicksave.activity.ViewImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewImageClickListener implements View.OnClickListener {
   public final ImageListAdapter2.ImageViewHolder holder;
   public final ImageListAdapter2 adapter;

   @Override
   public final void onClick(View view) {
      ImageListAdapter2.ImageViewHolder imageHolder = this.holder;
      ImageListAdapter2 imageAdapter = this.adapter;
      Intent intent = new Intent(imageHolder.itemView.getContext(), ViewImageActivity.class);
      int position;
      // When MediaUrls.currentDir equals "false", positions above 1 drop by one and positions 0
      // and 1 pass through. Any other value, null included, leaves the position unchanged. For
      // example, position 4 becomes 3 and position 0 stays 0.
      if (Intrinsics.areEqual(MediaUrls.currentDir, "false")) {
         if (imageHolder.getAdapterPosition() > 1) {
            position = imageHolder.getAdapterPosition() - 1;
         } else {
            position = imageHolder.getAdapterPosition();
         }
      } else {
         position = imageHolder.getAdapterPosition();
      }

      intent.putExtra("position", position);
      // The "isWhatsapp" extra carries showAds and "isHidden" carries useAdsLayout, so the
      // receiver reads these adapter fields under those keys.
      intent.putExtra("isWhatsapp", imageAdapter.showAds);
      intent.putExtra("isHidden", imageAdapter.useAdsLayout);
      imageHolder.itemView.getContext().startActivity(intent);
   }

   public ViewImageClickListener(ImageListAdapter2.ImageViewHolder holder, ImageListAdapter2 adapter) {
      this.holder = holder;
      this.adapter = adapter;
   }
}
