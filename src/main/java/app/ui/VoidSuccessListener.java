/*
 * Success callback that ignores its result. The shared stateless INSTANCE can serve any task whose
 * outcome needs no handling.
 */
package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;

public final class VoidSuccessListener implements OnSuccessListener {

    public static final VoidSuccessListener INSTANCE = new VoidSuccessListener();

    public VoidSuccessListener() {
    }

    @Override
    public final void onSuccess(Object obj) {
    }
}
