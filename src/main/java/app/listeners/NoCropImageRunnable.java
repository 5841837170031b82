package app.listeners;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivovel.quicksave.activity.NoCropPostActivity;

import j.j.a.a;
import common.util.AppUtils;

import p.p.c.g_2;

/**
 * Captures the background image's current pixels into sourceBitmap, then hands them and the same
 * view to a new helper. sourceBitmap is overwritten on every run.
 */
public final class NoCropImageRunnable implements Runnable {
    public final NoCropPostActivity activity;

    public NoCropImageRunnable(NoCropPostActivity noCropPostActivity) {
        this.activity = noCropPostActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NoCropPostActivity this$0 = this.activity;
        g_2.e(this$0, "this$0");
        AppCompatImageView appCompatImageView = this$0.backgroundImage;
        g_2.c(appCompatImageView);
        this$0.sourceBitmap = AppUtils.getBitmapFromView(appCompatImageView);
        Context applicationContext = this$0.getApplicationContext();
        a blurEngine = new a(applicationContext);
        blurEngine.a_4 = this$0.sourceBitmap;
        blurEngine.b(12.5f);
        blurEngine.d = false;
        blurEngine.c(this$0.backgroundImage);
    }
}
