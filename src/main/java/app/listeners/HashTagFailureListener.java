/*
 * A single shared failure callback that discards the exception, so a failed task produces no log
 * or message.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;

public final class HashTagFailureListener implements OnFailureListener {
    public static final HashTagFailureListener INSTANCE = new HashTagFailureListener();

    @Override
    public final void onFailure(Exception it) {
        // Failure is ignored.
    }
}
