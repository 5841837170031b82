/*
 * A single shared success callback with an empty body, for a task whose result needs no handling.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

public final class HomeVoidSuccessListenerTwo implements OnSuccessListener {
    public static final HomeVoidSuccessListenerTwo INSTANCE = new HomeVoidSuccessListenerTwo();

    @Override
    public final void onSuccess(Object o) {
        // Nothing to do on success.
    }
}
