/*
 * Click handler holding one dialog fragment and closing it; the clicked view is not read and no
 * other state changes.
 */
package app.ui;

import android.view.View;

/**
 * Each click only dismisses the held dialog fragment.
 */
public final class ClosePanelClickListener implements View.OnClickListener {

    public final AnonymousDialogFragment dialog;

    public ClosePanelClickListener(AnonymousDialogFragment anonymousDialogFragment) {
        this.dialog = anonymousDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
