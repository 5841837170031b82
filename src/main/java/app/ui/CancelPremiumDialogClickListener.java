/*
 * Click handler that closes the WhatsApp help dialog it was built with; the clicked view is
 * ignored and nothing else changes.
 */
package app.ui;

import android.view.View;

/**
 * Each click dismisses the held WhatsAppHelpDialogFragment.
 */
public final class CancelPremiumDialogClickListener implements View.OnClickListener {

    public final WhatsAppHelpDialogFragment dialog;

    public CancelPremiumDialogClickListener(WhatsAppHelpDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
