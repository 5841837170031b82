package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivovel.quicksave.activity.SplashActivity;

import app.MediaUrls;

/**
 * Restart button of a PremiumDialog. It sets MediaUrls.currentDir to "true", finishes every
 * activity in the task, shows a short toast, and starts SplashActivity.
 */
public final class RestartAppClickListener implements View.OnClickListener {

    public final PremiumDialog owner;

    public RestartAppClickListener(PremiumDialog premiumDialog) {
        this.owner = premiumDialog;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.owner;
        int i = PremiumDialog.DEFAULT_THEME_ID;
        // The flag is set before the restart, so the relaunched screens, which check currentDir
        // for "true", already see the new value.
        MediaUrls.currentDir = "true";
        fragment.requireActivity().finishAffinity();
        Toast.makeText(fragment.requireActivity(), "Restarting App!", 0).show();
        fragment.startActivity(new Intent(fragment.requireActivity(), SplashActivity.class));
    }
}
