package app.listeners;

/**
 * Stateless, so the single shared INSTANCE is used wherever this empty callback is needed.
 */
public final class MainActivityCallback implements j.f.d {
    public static final MainActivityCallback INSTANCE = new MainActivityCallback();

    @Override
    public final void a() {
        // Nothing to do here.
    }
}
