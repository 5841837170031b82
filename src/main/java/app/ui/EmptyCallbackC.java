package app.ui;

/**
 * Does nothing when called, so one shared INSTANCE serves all callers.
 */
public final class EmptyCallbackC implements j.f.d {
    public static final EmptyCallbackC INSTANCE = new EmptyCallbackC();

    @Override
    public final void a() {
        int i2 = DownloadFragment2.DEFAULT_FLAG;
    }
}
