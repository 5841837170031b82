/*
 * Stateless success callback that discards its result; the shared INSTANCE can be passed wherever
 * a result needs no handling. A non-Void result would throw ClassCastException.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

public final class NoOpSuccessListener3 implements OnSuccessListener {
    public static final NoOpSuccessListener3 INSTANCE = new NoOpSuccessListener3();

    @Override
    public final void onSuccess(Object obj) {
        // The result is ignored
        Void result = (Void) obj;
    }
}
