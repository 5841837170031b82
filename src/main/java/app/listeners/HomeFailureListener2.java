/*
 * A single shared failure callback with an empty body, leaving a failed task without logging or
 * user feedback.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;

public final class HomeFailureListener2 implements OnFailureListener {
    public static final HomeFailureListener2 INSTANCE = new HomeFailureListener2();

    @Override
    public final void onFailure(Exception it) {
        // Failure is ignored.
    }
}
