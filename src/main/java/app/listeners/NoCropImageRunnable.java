/*
 * Runnable for NoCropPostActivity that snapshots the background image view into a bitmap and keeps
 * it in the activity's sourceBitmap. It then blurs that bitmap back into the same view.
 */
package app.listeners;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivovel.quicksave.activity.NoCropPostActivity;
import com.jackandphantom.blurimage.BlurImage;

import common.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NoCropImageRunnable implements Runnable {
    public final NoCropPostActivity activity;

    public NoCropImageRunnable(NoCropPostActivity noCropPostActivity) {
        this.activity = noCropPostActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NoCropPostActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppCompatImageView appCompatImageView = this$0.backgroundImage;
        // backgroundImage must be set before this runs, because a null view throws here.
        Intrinsics.checkNotNull(appCompatImageView);
        this$0.sourceBitmap = AppUtils.getBitmapFromView(appCompatImageView);
        Context applicationContext = this$0.getApplicationContext();
        BlurImage blurEngine = BlurImage.with(applicationContext);
        blurEngine.load(this$0.sourceBitmap);
        // The blur strength is 12.5, and Async(false) asks the library for a synchronous blur
        // before into sets the view.
        blurEngine.intensity(12.5f);
        blurEngine.Async(false);
        blurEngine.into(this$0.backgroundImage);
    }
}
