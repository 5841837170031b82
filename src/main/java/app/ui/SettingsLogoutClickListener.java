/*
 * Click handler for SettingsFragment that sends a back press through the owner's
 * OnBackPressedDispatcher, so the click acts like the system back button.
 */
package app.ui;

import android.view.View;

import com.brivovel.quicksave.fragment.SettingsFragment;

public final class SettingsLogoutClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public SettingsLogoutClickListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        owner.getOnBackPressedDispatcher().onBackPressed();
    }
}
