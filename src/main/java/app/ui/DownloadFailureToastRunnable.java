/*
 * Runnable that shows a long toast on the owning DownloadFragment's activity after a failed
 * download, with the wording chosen by a stored login flag.
 */
package app.ui;

import android.widget.Toast;

import java.util.Objects;

import instagram.photo.video.downloader.R;

import app.data.PrefsManager;

public final class DownloadFailureToastRunnable implements Runnable {
    public final DownloadFragment owner;

    public DownloadFailureToastRunnable(DownloadFragment downloadFragment2) {
        this.owner = downloadFragment2;
    }

    @Override
    public final void run() {
        // The shared PrefsManager is created lazily. The null check is repeated inside the class
        // lock so that two threads cannot both create an instance.
        if (PrefsManager.instance == null) {
            synchronized (PrefsManager.class) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = new PrefsManager(null);
                }
            }
        }
        PrefsManager prefs = PrefsManager.instance;
        Objects.requireNonNull(prefs);
        // When LOGGED_IN_NEW is true, the failure is blamed on a post from an account the user
        // does not follow. Otherwise a generic message is shown. The literal 1 is
        // Toast.LENGTH_LONG.
        if (prefs.getBoolean("LOGGED_IN_NEW")) {
            Toast.makeText(owner.requireActivity(), owner.getString(R.string.cant_download_post_you_dont_follow), 1).show();
        } else {
            Toast.makeText(owner.requireActivity(), owner.getString(R.string.unable_to_download), 1).show();
        }
    }
}
