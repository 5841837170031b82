/*
 * Shared failure callback that takes a task's exception and does nothing beyond a non-null check,
 * so failures pass silently.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeLoadFailureListener implements OnFailureListener {
    /**
     * A single instance is enough because the listener holds no state.
     */
    public static final HomeLoadFailureListener INSTANCE =
            new HomeLoadFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        int i = HomeActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(exc, "it");
    }
}
