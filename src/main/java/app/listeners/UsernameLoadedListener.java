package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import app.MediaUrls;

import p.p.c.g_2;

public final class UsernameLoadedListener implements OnSuccessListener {
    public static final UsernameLoadedListener instance = new UsernameLoadedListener();

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        j.i.e.w.d it = (j.i.e.w.d) obj;
        int i = StartupActivity.DEFAULT_INT;
        // String.valueOf turns a null field into the text "null", so lastPath is never null after
        // this runs.
        String value = String.valueOf(((j.i.e.w.e.p_2) it).a);
        String str = MediaUrls.appDir;
        g_2.e(value, "<set-?>");
        MediaUrls.lastPath = value;
    }
}
