/*
 * Handles a tap on a caption row by reading the caption string at the index fixed at construction
 * from getCaptions and handing it to the adapter's caption click listener through onValue.
 */
package app.adapter;

import android.view.View;

import app.listener.ValueListener;

public final class CaptionClickListener implements View.OnClickListener {
   public final CaptionTitleAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View view) {
      CaptionTitleAdapter titleAdapter = this.adapter;
      int position = this.position;
      // The listener is fetched at click time, so one set after binding is the one called.
      ValueListener clickListener = titleAdapter.getCaptionClickListener();
      Object title = titleAdapter.getCaptions().get(position);
      clickListener.onValue((String)title);
   }

   public CaptionClickListener(CaptionTitleAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
