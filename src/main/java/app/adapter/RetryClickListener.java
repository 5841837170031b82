/*
 * Routes a tap to the adapter listener's onAddAccountClick, the same call ActionClickListener
 * makes, without reading any row data.
 */
package app.adapter;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
   public final AccountAdapter adapter;

   @Override
   public final void onClick(View view) {
      AccountAdapter accountAdapter = this.adapter;
      accountAdapter.listener.onAddAccountClick();
   }

   public RetryClickListener(AccountAdapter adapter) {
      this.adapter = adapter;
   }
}
