package app.ui;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Shared stateless failure listener that discards every task failure without logging or acting on
 * it.
 */
public final class IgnoreFailureListener2 implements OnFailureListener {

    public static final IgnoreFailureListener2 INSTANCE = new IgnoreFailureListener2();

    @Override
    public final void onFailure(Exception exc) {
    }
}
