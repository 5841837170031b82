/*
 * Calls AppUtils.openHelp when the ad row is tapped.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import common.util.AppUtils;

public final class HelpClickListener implements View.OnClickListener {
   public final ImageListAdapter2.AdViewHolder holder;

   @Override
   public final void onClick(View view) {
      ImageListAdapter2.AdViewHolder adHolder = this.holder;
      // The context is taken from the holder's item view at click time, so the listener keeps only
      // the holder and no context of its own.
      Context context = adHolder.itemView.getContext();
      AppUtils.openHelp(context);
   }

   public HelpClickListener(ImageListAdapter2.AdViewHolder holder) {
      this.holder = holder;
   }
}
