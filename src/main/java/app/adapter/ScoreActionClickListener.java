/*
 * Passes the action of the score item captured at construction to the adapter's action click
 * handler through onShareAction.
 */
package app.adapter;

import android.view.View;

import app.model.ScoreItem;

public final class ScoreActionClickListener implements View.OnClickListener {
   public final PointSystemAdapter adapter;
   public final ScoreItem scoreItem;

   @Override
   public final void onClick(View view) {
      PointSystemAdapter pointAdapter = this.adapter;
      ScoreItem item = this.scoreItem;
      // The handler is fetched at click time, so one set after binding is the one used.
      pointAdapter.getActionClick().onShareAction(item.getAction());
   }

   public ScoreActionClickListener(PointSystemAdapter adapter, ScoreItem scoreItem) {
      this.adapter = adapter;
      this.scoreItem = scoreItem;
   }
}
