package app.ui;

import android.view.View;

import com.brivovel.quicksave.activity.HomeActivity;

import p.p.c.Intrinsics;

/**
 * Click handler for a ConfirmDeleteDialog.
 */
public final class DismissHomeClickListener implements View.OnClickListener {
    public final ConfirmDeleteDialog dialog;

    public DismissHomeClickListener(ConfirmDeleteDialog confirmDeleteDialog) {
        this.dialog = confirmDeleteDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConfirmDeleteDialog confirmDeleteDialog = this.dialog;
        int i = ConfirmDeleteDialog.DEFAULT_FLAG;
        Intrinsics.e(confirmDeleteDialog, "this$0");
        HomeActivity.AdCloseListener adCloseListener = confirmDeleteDialog.listener;
        // The listener is optional. A null one is skipped, and N0(false, false) still runs after
        // it on every click.
        if (adCloseListener != null) {
            adCloseListener.a();
        }
        confirmDeleteDialog.N0(false, false);
    }
}
