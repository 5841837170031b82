/*
 * Click handler for HomeActivity that creates a HelpDialog through its newInstance method. It
 * shows the dialog with the activity's support fragment manager, using the dialog's own tag as the
 * fragment tag.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.HomeActivity;

import app.ui.HelpDialog;

import kotlin.jvm.internal.Intrinsics;

public final class HomeOpenDialogClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeOpenDialogClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        HelpDialog newInstance = new HelpDialog().newInstance();
        newInstance.show(this$0.getSupportFragmentManager(), newInstance.getTag());
    }
}
