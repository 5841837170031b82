/*
 * Failure callback shared as a single instance. It only checks that the exception is non-null and
 * then drops it, so the failure has no visible effect.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.brivovel.quicksave.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFailureListener implements OnFailureListener {
    public static final HomeFailureListener instance = new HomeFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
