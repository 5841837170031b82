/*
 * A single shared success callback that ignores its result; onSuccess only reads a
 * CloudSyncFragment constant.
 */
package app.ui;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessIgnoreListener implements OnSuccessListener {
    public static final SuccessIgnoreListener INSTANCE = new SuccessIgnoreListener();

    @Override
    public final void onSuccess(Object obj) {
        int i2 = CloudSyncFragment.NO_FLAGS;
    }
}
