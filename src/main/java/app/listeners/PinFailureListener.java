/*
 * A single shared failure callback with an empty body, so a failed task produces no log or
 * feedback.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;

public final class PinFailureListener implements OnFailureListener {
    public static final PinFailureListener INSTANCE = new PinFailureListener();

    @Override
    public final void onFailure(Exception it) {
        // Failure is ignored.
    }
}
