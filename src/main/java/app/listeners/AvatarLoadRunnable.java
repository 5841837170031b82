package app.listeners;

import common.util.AppUtils;
import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivovel.quicksave.activity.NoCropPostActivity;

import p.p.c.Intrinsics;

/**
 * Takes the image from backgroundImage and runs an effect over it, with the output going back to
 * the same view.
 */
public final class AvatarLoadRunnable implements Runnable {
    public final NoCropPostActivity activity;

    public AvatarLoadRunnable(NoCropPostActivity noCropPostActivity) {
        this.activity = noCropPostActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NoCropPostActivity noCropPostActivity = this.activity;
        Intrinsics.e(noCropPostActivity, "this$0");
        AppCompatImageView appCompatImageView = noCropPostActivity.backgroundImage;
        // backgroundImage must already be set when this runs.
        Intrinsics.checkNotNull(appCompatImageView);
        // sourceBitmap is stored on the activity before the effect is set up, because the effect
        // reads that field.
        noCropPostActivity.sourceBitmap = AppUtils.getBitmapFromView(appCompatImageView);
        Context applicationContext = noCropPostActivity.getApplicationContext();
        j.j.a.a imageEffect = new j.j.a.a(applicationContext);
        imageEffect.a_4 = noCropPostActivity.sourceBitmap;
        // The effect is configured with 12.5f and d set to false before c writes to
        // backgroundImage.
        imageEffect.b(12.5f);
        imageEffect.d = false;
        imageEffect.c(noCropPostActivity.backgroundImage);
    }
}
