/*
 * A single shared downloader start-or-resume callback. Its onStartOrResume only reads a
 * DownloadFragment constant and has no other effect.
 */
package app.ui;

import com.downloader.OnStartOrResumeListener;

public final class EmptyCallbackB implements OnStartOrResumeListener {
    public static final EmptyCallbackB INSTANCE = new EmptyCallbackB();

    @Override
    public final void onStartOrResume() {
        int i2 = DownloadFragment.DEFAULT_INDEX;
    }
}
