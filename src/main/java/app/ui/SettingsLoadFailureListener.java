package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.fragment.SettingsFragment;

public final class SettingsLoadFailureListener implements OnFailureListener {

    public final SettingsFragment fragment;

    public SettingsLoadFailureListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    /**
     * The failure is only logged under the fragment's className; nothing on screen changes and
     * nothing is retried.
     */
    @Override
    public final void onFailure(Exception exc) {
        Log.d(this.fragment.getClassName(), "get failed with ", exc);
    }
}
