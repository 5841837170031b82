package app.ui;

/**
 * Stateless no-op callback, so a single shared INSTANCE serves every caller.
 */
public final class EmptyCompletionListener implements j.f.d {
    public static final EmptyCompletionListener INSTANCE = new EmptyCompletionListener();

    @Override // j.f.d
    public final void a() {
        int i = HomeFragment.DEFAULT_FLAG;
    }
}
