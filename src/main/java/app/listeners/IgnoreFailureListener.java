/*
 * Shared single-instance failure callback that only null-checks the exception and then discards
 * it, so nothing is logged or shown.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class IgnoreFailureListener implements OnFailureListener {
    public static final IgnoreFailureListener instance = new IgnoreFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
