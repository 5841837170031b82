/*
 * Shared failure listener that ignores the exception. Only the non-null check runs, so a null
 * argument throws.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpFailureListener implements OnFailureListener {
	public static final NoOpFailureListener INSTANCE = new NoOpFailureListener();
	@Override public final void onFailure(Exception it) {
		Intrinsics.checkNotNullParameter(it, "it");
	}
}
