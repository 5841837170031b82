/*
 * Reports a tap on an image row to the adapter's imageActionsListener as onRepostAction, with the
 * holder's adapter position and the url stored at that position in imagesList.
 */
package app.adapter;

import android.view.View;

import com.brivovel.quicksave.activity.ViewImageActivity;

public final class ImageOptionClickListener implements View.OnClickListener {
   public final ImageListAdapter adapter;
   public final ImageListAdapter.ImageViewHolder holder;

   @Override
   public final void onClick(View view) {
      ImageListAdapter imageAdapter = this.adapter;
      ImageListAdapter.ImageViewHolder imageHolder = this.holder;
      ViewImageActivity.ImageActionListener actionListener = imageAdapter.imageActionsListener;
      // The position is read at click time rather than at bind time, so it follows the row's
      // current place in the adapter, and the same value picks the url passed with it.
      int position = imageHolder.getAdapterPosition();
      Object url = imageAdapter.imagesList.get(imageHolder.getAdapterPosition());
      actionListener.onRepostAction(position, (String)url);
   }

   public ImageOptionClickListener(ImageListAdapter adapter, ImageListAdapter.ImageViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }
}
