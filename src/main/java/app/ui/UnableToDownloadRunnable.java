/*
 * Shows a long toast after a failed download in DownloadFragment, choosing the message by the
 * LOGGED_IN_NEW preference. When logged in, it uses the text about posts from accounts the user
 * doesn't follow. Otherwise it uses the generic unable-to-download text.
 */
package app.ui;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import instagram.photo.video.downloader.R;

import kotlin.jvm.internal.Intrinsics;

import app.data.PrefsManager;

public final class UnableToDownloadRunnable implements Runnable {
    public final DownloadFragment owner;

    public UnableToDownloadRunnable(DownloadFragment downloadFragment) {
        this.owner = downloadFragment;
    }

    @Override
    public final void run() {
        // The owner is held as a plain Fragment, since only requireActivity and getString are
        // needed.
        Fragment fragment = this.owner;
        int i2 = DownloadFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // lazily create the shared preferences manager
        if (PrefsManager.instance == null) {
            // Double-checked locking: the inner null test keeps two threads from both creating a
            // PrefsManager.
            synchronized (PrefsManager.class) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = new PrefsManager(null);
                }
            }
        }
        PrefsManager prefsManager = PrefsManager.instance;
        Intrinsics.checkNotNull(prefsManager);
        // getBoolean takes no default here, so what a missing key yields is up to PrefsManager.
        if (prefsManager.getBoolean("LOGGED_IN_NEW")) {
            // A duration of 1 is Toast.LENGTH_LONG, and requireActivity throws if the fragment is
            // detached when this runs.
            Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.cant_download_post_you_dont_follow), 1).show();
        } else {
            Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.unable_to_download), 1).show();
        }
    }
}
