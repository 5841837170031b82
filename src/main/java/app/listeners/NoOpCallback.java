/*
 * Start-or-resume callback for the downloader whose body does nothing. The single static INSTANCE
 * can be shared by every caller that needs such a callback.
 */
package app.listeners;

import com.brivovel.quicksave.activity.MainActivity;
import com.downloader.OnStartOrResumeListener;

public final class NoOpCallback implements OnStartOrResumeListener {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onStartOrResume() {
        int i = MainActivity.DEFAULT_INDEX;
    }
}
