package app.adapter;

import android.view.View;

public final class CaptionSelectClickListener implements View.OnClickListener {
   public final HashCaptionAdapter adapter;
   public final int position;

   /**
    * Passes the caption text at the creation-time index to onCaptionDisplayClick. The index is
    * never refreshed.
    */
   @Override
   public final void onClick(View view) {
      HashCaptionAdapter captionAdapter = this.adapter;
      int position = this.position;
      captionAdapter.getOnCaptionDisplayClick().onValue(captionAdapter.getCaptionList().get(position).getCaption());
   }

   public CaptionSelectClickListener(HashCaptionAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
