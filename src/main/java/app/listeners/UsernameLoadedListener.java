/*
 * Success callback, shared as one instance, for a Firebase Dynamic Links short-link task. It
 * stores the returned short link, as a string, in MediaUrls.lastPath.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import app.MediaUrls;

import kotlin.jvm.internal.Intrinsics;

public final class UsernameLoadedListener implements OnSuccessListener {
    public static final UsernameLoadedListener instance = new UsernameLoadedListener();

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        ShortDynamicLink it = (ShortDynamicLink) obj;
        int i = StartupActivity.DEFAULT_INT;
        // String.valueOf turns a null short link into the text null, so the null check below never
        // fails.
        String value = String.valueOf(it.getShortLink());
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        MediaUrls.lastPath = value;
    }
}
