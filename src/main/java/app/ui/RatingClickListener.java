package app.ui;

import common.util.AppUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.data.PrefsManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the rating button of a PremiumDialog. It opens the Play Store page, stores
 * IF_RATING_SHOWN as true in the shared PrefsManager, and then dismisses the dialog.
 */
public final class RatingClickListener implements View.OnClickListener {

    public final PremiumDialog owner;

    public RatingClickListener(PremiumDialog premiumDialog) {
        this.owner = premiumDialog;
    }

    @Override
    public final void onClick(View view) {
        PremiumDialog premiumDialog = this.owner;
        int i = PremiumDialog.DEFAULT_THEME_ID;
        FragmentActivity requireActivity = premiumDialog.requireActivity();
        AppUtils.openPlayStore(requireActivity);
        // Lazily create the shared preferences singleton
        PrefsManager prefsManager = PrefsManager.instance;
        if (prefsManager == null) {
            // Double-checked locking: the second null check inside the lock stops two threads that
            // both saw null from creating separate instances.
            synchronized (PrefsManager.class) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = new PrefsManager(null);
                }
            }
        }
        PrefsManager prefsManager2 = PrefsManager.instance;
        // Throws NullPointerException if the instance is still null. After the block above it is
        // expected to be set.
        Intrinsics.checkNotNull(prefsManager2);
        prefsManager2.putBoolean("IF_RATING_SHOWN", true);
        premiumDialog.dismiss();
    }
}
