/*
 * Success callback that discards whatever result it receives; its shared INSTANCE serves any task
 * whose success needs no action.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ObjectSuccessListener implements OnSuccessListener {
    public static final ObjectSuccessListener INSTANCE =
            new ObjectSuccessListener();

    @Override
    public final void onSuccess(Object o) {
        int i = StartupActivity.DEFAULT_INT;
    }
}
