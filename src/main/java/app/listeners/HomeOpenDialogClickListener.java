package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.HomeActivity;

import app.ui.HelpDialog;

import p.p.c.g_2;

public final class HomeOpenDialogClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeOpenDialogClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeActivity this$0 = this.activity;
        int i = HomeActivity.DEFAULT_VALUE;
        g_2.e(this$0, "this$0");
        // Every click creates a fresh HelpDialog. No reference is kept, so this listener cannot
        // dismiss or reuse it.
        HelpDialog newInstance = new HelpDialog().newInstance();
        newInstance.T0(this$0.C(), newInstance.x_2);
    }
}
