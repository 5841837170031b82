/*
 * Calls AppUtils.openHelp when the install ad row is tapped.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import common.util.AppUtils;

public final class HelpClickListener2 implements View.OnClickListener {
   public final ImageFeedAdapter.InstallAdViewHolder holder;

   @Override
   public final void onClick(View view) {
      ImageFeedAdapter.InstallAdViewHolder adHolder = this.holder;
      // The context comes from the holder's item view at click time, so the listener holds no
      // context of its own between clicks.
      Context context = adHolder.itemView.getContext();
      AppUtils.openHelp(context);
   }

   public HelpClickListener2(ImageFeedAdapter.InstallAdViewHolder holder) {
      this.holder = holder;
   }
}
