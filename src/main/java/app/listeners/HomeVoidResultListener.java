package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brivovel.quicksave.activity.HomeActivity;

/**
 * Success callback holding no state that discards any result it gets; the shared INSTANCE is
 * reused instead of new objects.
 */
public final class HomeVoidResultListener implements OnSuccessListener {
    public static final HomeVoidResultListener INSTANCE =
            new HomeVoidResultListener();

    @Override
    public final void onSuccess(Object obj) {
        int i = HomeActivity.DEFAULT_INT;
    }
}
