/*
 * Click handler that closes the HelpDialog given at construction; the clicked view is ignored.
 */
package app.ui;

import android.view.View;

/**
 * Each click dismisses the held HelpDialog.
 */
public final class DismissOptionsDialogClickListener implements View.OnClickListener {

    public final HelpDialog dialog;

    public DismissOptionsDialogClickListener(HelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
