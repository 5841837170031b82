/*
 * A single shared instance of a downloader start-or-resume callback whose body is empty.
 */
package app.ui;

import com.downloader.OnStartOrResumeListener;

public final class EmptyCallbackC implements OnStartOrResumeListener {
    public static final EmptyCallbackC INSTANCE = new EmptyCallbackC();

    @Override
    public final void onStartOrResume() {
    }
}
