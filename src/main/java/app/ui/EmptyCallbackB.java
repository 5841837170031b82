package app.ui;

/**
 * Does nothing when called, so one shared INSTANCE serves all callers.
 */
public final class EmptyCallbackB implements j.f.d {
    public static final EmptyCallbackB INSTANCE = new EmptyCallbackB();

    @Override
    public final void a() {
        int i2 = DownloadFragment.DEFAULT_INDEX;
    }
}
