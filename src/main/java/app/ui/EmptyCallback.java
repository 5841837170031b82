package app.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * A stateless callback whose onStartOrResume does nothing, so the shared INSTANCE can be reused.
 */
public final class EmptyCallback implements OnStartOrResumeListener {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
    }

    @Override
    public final void onStartOrResume() {
    }
}
