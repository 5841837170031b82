/*
 * An OnStartOrResumeListener whose callback does nothing. It holds no state, so the one INSTANCE
 * can be shared.
 */
package app.ui;

import com.downloader.OnStartOrResumeListener;

public final class EmptyCompletionListener implements OnStartOrResumeListener {
    public static final EmptyCompletionListener INSTANCE = new EmptyCompletionListener();

    @Override // com.downloader.OnStartOrResumeListener
    public final void onStartOrResume() {
    }
}
