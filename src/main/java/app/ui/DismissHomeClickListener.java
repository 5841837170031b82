package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(confirmDeleteDialog, "this$0");
        ConfirmDeleteDialog.AdCloseListener adCloseListener = confirmDeleteDialog.listener;
        // The listener is optional. A null one is skipped, and the dialog is still dismissed after
        // it on every click.
        if (adCloseListener != null) {
            adCloseListener.onConfirm();
        }
        confirmDeleteDialog.dismiss();
    }
}
