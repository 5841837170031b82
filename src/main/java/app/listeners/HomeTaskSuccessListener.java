/*
 * Stateless success callback that ignores the result; its single INSTANCE can go wherever a task's
 * outcome needs no handling.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brivovel.quicksave.activity.HomeActivity;

public final class HomeTaskSuccessListener implements OnSuccessListener {
    public static final HomeTaskSuccessListener INSTANCE =
            new HomeTaskSuccessListener();

    @Override
    public final void onSuccess(Object obj) {
        int i = HomeActivity.DEFAULT_INT;
    }
}
