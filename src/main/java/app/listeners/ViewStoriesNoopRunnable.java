/*
 * A single shared Runnable whose run method has an empty body.
 */
package app.listeners;

public final class ViewStoriesNoopRunnable implements Runnable {
    public static final ViewStoriesNoopRunnable INSTANCE = new ViewStoriesNoopRunnable();

    @Override
    public final void run() {
        // Intentionally does nothing.
    }
}
