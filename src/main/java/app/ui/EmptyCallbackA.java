/*
 * A single shared downloader start-or-resume callback. onStartOrResume only reads a FeedFragment
 * constant and does nothing else.
 */
package app.ui;

import com.downloader.OnStartOrResumeListener;

public final class EmptyCallbackA implements OnStartOrResumeListener {
    public static final EmptyCallbackA INSTANCE = new EmptyCallbackA();

    @Override
    public final void onStartOrResume() {
        int i2 = FeedFragment.ZERO;
    }
}
