/*
 * Keeps one shared INSTANCE in a static field, so any task that needs a success callback can
 * register the same object, which ignores the result.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brivovel.quicksave.activity.HomeActivity;

/** Success callback that takes no action. */
public final class NoOpSuccessListener implements OnSuccessListener {
    public static final NoOpSuccessListener INSTANCE = new NoOpSuccessListener();

    @Override
    public final void onSuccess(Object result) {
        int i = HomeActivity.DEFAULT_INT;
    }
}
