package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivovel.quicksave.fragment.SettingsFragment;

/**
 * Opens the SettingsFragment class through an explicit Intent started from the owning
 * DownloadFragment. requireActivity() throws IllegalStateException if the fragment is detached
 * when the click arrives.
 */
public final class OpenSettingsClickListener implements View.OnClickListener {

    public final DownloadFragment owner;

    public OpenSettingsClickListener(DownloadFragment downloadFragment2) {
        this.owner = downloadFragment2;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.owner;
        fragment.startActivity(new Intent(fragment.requireActivity(), SettingsFragment.class));
    }
}
