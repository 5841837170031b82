package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.brivovel.quicksave.activity.HomeFeedActivity;

import app.model.Account2;
import app.ui.AccountChooserDialog;
import p.p.c.Intrinsics;

import java.util.ArrayList;

/**
 * Every click builds a fresh chooser dialog with the feed's current accounts.
 */
public final class HomeAccountSwitchClickListener implements View.OnClickListener {
    public final HomeFeedActivity activity;

    public HomeAccountSwitchClickListener(HomeFeedActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        HomeFeedActivity homeFeedActivity = this.activity;
        boolean z = HomeFeedActivity.isVisible;
        Intrinsics.e(homeFeedActivity, "this$0");
        new AccountChooserDialog();
        ArrayList<Account2> accounts = homeFeedActivity.loadAccounts();
        // The switch listener is bound to this activity, so switches are reported back here.
        HomeAccountSwitchListener homeAccountSwitchListener = new HomeAccountSwitchListener(homeFeedActivity);
        Intrinsics.e(accounts, "accounts");
        Intrinsics.e(homeAccountSwitchListener, "onAccountSwitchedListener");
        AccountChooserDialog dialog = new AccountChooserDialog();
        dialog.E0(new Bundle());
        // The accounts and the listener are plain fields, not entries in the argument Bundle.
        dialog.accounts = accounts;
        dialog.onAccountSwitchedListener = homeAccountSwitchListener;
        dialog.T0(homeFeedActivity.C(), dialog.x_2);
    }
}
