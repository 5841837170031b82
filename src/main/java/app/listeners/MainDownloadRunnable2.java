/*
 * Runnable that reports a failed download with a long toast on the main activity. The message
 * depends on the LOGGED_IN_NEW preference: when it is set, the user is told the post's profile
 * isn't followed; otherwise a generic failure message is shown.
 */
package app.listeners;

import android.widget.Toast;

import com.brivovel.quicksave.activity.MainActivity;

import app.data.PrefsManager;
import kotlin.jvm.internal.Intrinsics;

public final class MainDownloadRunnable2 implements Runnable {
    public final MainActivity activity;

    public MainDownloadRunnable2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Creates the shared PrefsManager if none exists, checking again under the class lock, so
        // it is non-null when it is read below.
        if (PrefsManager.instance == null) {
            synchronized ((Class)PrefsManager.class) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = new PrefsManager(null);

                }
            }
        }
        PrefsManager prefsManager = PrefsManager.instance;
        Intrinsics.checkNotNull(prefsManager);
        if (prefsManager.getBoolean("LOGGED_IN_NEW"))
            Toast.makeText(activity, "Can't download the post from the profiles you dont follow", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(activity, "Unable to download", Toast.LENGTH_LONG).show();
    }
}
