/*
 * Forwards a tap to the adapter listener's onAddAccountClick; the tapped view is ignored and no
 * row data is read.
 */
package app.adapter;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
   public final AccountAdapter adapter;

   @Override
   public final void onClick(View view) {
      AccountAdapter accountAdapter = this.adapter;
      accountAdapter.listener.onAddAccountClick();
   }

   public ActionClickListener(AccountAdapter adapter) {
      this.adapter = adapter;
   }
}
