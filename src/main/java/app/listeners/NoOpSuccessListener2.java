/*
 * Shared success listener that ignores its result; a non-null result that is not a Void throws
 * ClassCastException.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

public final class NoOpSuccessListener2 implements OnSuccessListener {
	public static final NoOpSuccessListener2 INSTANCE = new NoOpSuccessListener2();
	@Override
	public final void onSuccess(Object object) {
		Void avoid = (Void)object;
	}
}
