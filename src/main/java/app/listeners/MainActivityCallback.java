/*
 * A single shared start-or-resume callback for the downloader library that takes no action when a
 * download starts or resumes.
 */
package app.listeners;

import com.downloader.OnStartOrResumeListener;

public final class MainActivityCallback implements OnStartOrResumeListener {
    public static final MainActivityCallback INSTANCE = new MainActivityCallback();

    @Override
    public final void onStartOrResume() {
        // Nothing to do here.
    }
}
