/*
 * A stateless OnFailureListener, shared through INSTANCE.
 */
package app.ui;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class IgnoreFailureListener implements OnFailureListener {
    public static final IgnoreFailureListener INSTANCE = new IgnoreFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        int i = LeaderboardFragment.DEFAULT_VALUE;
        // The exception is only checked for null and then dropped, so the failed task leaves no
        // trace.
        Intrinsics.checkNotNullParameter(exc, "ex");
    }
}
