package app.ui;

import android.view.View;

/**
 * Closes the owning PremiumDialog when the attached view is clicked. The dialog is dismissed and
 * no other state or preference is changed.
 */
public final class ProfileClickListener implements View.OnClickListener {

    public final PremiumDialog owner;

    public ProfileClickListener(PremiumDialog premiumDialog) {
        this.owner = premiumDialog;
    }

    @Override
    public final void onClick(View view) {
        PremiumDialog premiumDialog = this.owner;
        int i = PremiumDialog.DEFAULT_THEME_ID;
        premiumDialog.dismiss();
    }
}
