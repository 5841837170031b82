package app.ui;

/**
 * A stateless callback whose a() does nothing, so the shared INSTANCE can be reused.
 */
public final class EmptyCallback implements j.f.d {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
    }

    @Override
    public final void a() {
    }
}
