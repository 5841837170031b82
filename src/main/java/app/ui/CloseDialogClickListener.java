package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final ExitAdDialog dialog;

    public CloseDialogClickListener(ExitAdDialog exitAdDialog) {
        this.dialog = exitAdDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExitAdDialog exitAdDialog = this.dialog;
        int i = ExitAdDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(exitAdDialog, "this$0");
        // Every click dismisses the dialog. Neither the clicked view nor any other state is
        // consulted.
        exitAdDialog.dismiss();
    }
}
