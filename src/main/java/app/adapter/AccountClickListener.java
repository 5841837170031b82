/*
 * Handles a tap on an account row by taking the account at the index given at construction from
 * the adapter's accounts list and passing it, cast to Account2, to the adapter listener's
 * onAccountClick.
 */
package app.adapter;

import android.view.View;

import app.model.Account2;

public final class AccountClickListener implements View.OnClickListener {
   public final AccountAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View view) {
      AccountAdapter accountAdapter = this.adapter;
      int position = this.position;
      AccountAdapter.AccountClickCallback callback = accountAdapter.listener;
      // The index is fixed when the listener is built, so it must still be inside accounts when
      // the tap arrives.
      Object account = accountAdapter.accounts.get(position);
      callback.onAccountClick((Account2)account);
   }

   public AccountClickListener(AccountAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
