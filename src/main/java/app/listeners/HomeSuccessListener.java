/*
 * Success listener singleton whose callback casts the task result to Void and drops it, so a
 * successful task triggers nothing.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brivovel.quicksave.activity.HomeActivity;

public final class HomeSuccessListener implements OnSuccessListener {
    public static final HomeSuccessListener INSTANCE = new HomeSuccessListener();

    @Override
    public final void onSuccess(Object object) {
        // Only null survives this cast, since Void has no instances.
        Void result = (Void) object;
    }
}
