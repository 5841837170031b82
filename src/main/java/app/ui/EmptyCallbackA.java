package app.ui;

/**
 * Does nothing when called, so the single shared INSTANCE suffices.
 */
public final class EmptyCallbackA implements j.f.d {
    public static final EmptyCallbackA INSTANCE = new EmptyCallbackA();

    @Override
    public final void a() {
        int i2 = FeedFragment.ZERO;
    }
}
