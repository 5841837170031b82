/*
 * A single shared success callback that ignores its result; ReferralSuccessListener attaches it to
 * the users write that credits a referral.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

public final class HomeVoidSuccessListener implements OnSuccessListener {
    public static final HomeVoidSuccessListener INSTANCE = new HomeVoidSuccessListener();

    @Override
    public final void onSuccess(Object o) {
        // Nothing to do on success.
    }
}
