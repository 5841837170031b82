/*
 * Stateless download-progress callback whose onProgress ignores every Progress update; its single
 * INSTANCE fits where a progress listener is required.
 */
package app.listeners;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import com.brivovel.quicksave.activity.MainActivity;

public final class MainResultListener implements OnProgressListener {
    public static final MainResultListener INSTANCE =
            new MainResultListener();

    @Override
    public final void onProgress(Progress progress) {
        int i = MainActivity.DEFAULT_INDEX;
    }
}
