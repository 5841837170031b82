/*
 * Shares the caption at the construction-time index as plain text through the system share
 * chooser, titled "Share with" and started from the holder's item view context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
   public final CaptionListAdapter adapter;
   public final int position;
   public final CaptionListAdapter.CaptionViewHolder holder;

   @Override
   public final void onClick(View view) {
      CaptionListAdapter captionAdapter = this.adapter;
      int position = this.position;
      CaptionListAdapter.CaptionViewHolder captionHolder = this.holder;
      // ACTION_SEND with type text/plain and the text in EXTRA_TEXT lets apps that accept plain
      // text appear in the chooser.
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("text/plain");
      // The index is fixed at construction, so if the list changes later, the caption at that
      // index is the one shared.
      intent.putExtra("android.intent.extra.TEXT", captionAdapter.getCaptionList().get(position));
      captionHolder.itemView.getContext().startActivity(Intent.createChooser(intent, "Share with"));
   }

   public ShareClickListener(CaptionListAdapter adapter, int position, CaptionListAdapter.CaptionViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }
}
