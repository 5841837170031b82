/*
 * On click, builds an account-chooser dialog filled with the accounts that HomeFeedActivity loads,
 * attaches an AccountSwitchListener for the dialog's callback, and shows it through the activity's
 * support fragment manager.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.brivovel.quicksave.activity.HomeFeedActivity;

import app.model.Account2;
import app.ui.AccountChooserDialog;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HomeAccountSwitchClickListener implements View.OnClickListener {
    public final HomeFeedActivity activity;

    public HomeAccountSwitchClickListener(HomeFeedActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        HomeFeedActivity homeFeedActivity = this.activity;
        boolean z = HomeFeedActivity.isVisible;
        Intrinsics.checkNotNullParameter(homeFeedActivity, "this$0");
        new AccountChooserDialog();
        ArrayList<Account2> accounts = homeFeedActivity.loadAccounts();
        AccountSwitchListener homeAccountSwitchListener = new AccountSwitchListener(homeFeedActivity);
        // Both checks throw before any dialog state is set if loadAccounts or the listener gives
        // null.
        Intrinsics.checkNotNullParameter(accounts, "accounts");
        Intrinsics.checkNotNullParameter(homeAccountSwitchListener, "onAccountSwitchedListener");
        AccountChooserDialog dialog = new AccountChooserDialog();
        // The Bundle stays empty, because the accounts and the listener are set directly as
        // fields.
        dialog.setArguments(new Bundle());
        dialog.accounts = accounts;
        dialog.accountListener = homeAccountSwitchListener;
        // The dialog's own tag, which is null before it is added, is passed as the transaction
        // tag.
        dialog.show(homeFeedActivity.getSupportFragmentManager(), dialog.getTag());
    }
}
