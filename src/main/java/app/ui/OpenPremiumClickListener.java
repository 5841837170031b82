/*
 * Click handler that opens PremiumActivity. The held SettingsFragment itself is passed as the
 * Context for the explicit Intent, and the clicked view is ignored.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.PremiumActivity;
import com.brivovel.quicksave.fragment.SettingsFragment;

public final class OpenPremiumClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public OpenPremiumClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        fragment.startActivity(new Intent(fragment, PremiumActivity.class));
    }
}
