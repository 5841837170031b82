/*
 * Snapshots the activity's background image view into a bitmap, keeps it in the activity's
 * sourceBitmap field, then blurs that bitmap back into the same view. Each run reads whatever the
 * view shows at that moment, so a later run starts from the view's current, possibly already
 * blurred, contents.
 */
package app.listeners;

import common.util.AppUtils;
import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivovel.quicksave.activity.NoCropPostActivity;
import com.jackandphantom.blurimage.BlurImage;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarLoadRunnable implements Runnable {
    public final NoCropPostActivity activity;

    public AvatarLoadRunnable(NoCropPostActivity noCropPostActivity) {
        this.activity = noCropPostActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NoCropPostActivity noCropPostActivity = this.activity;
        Intrinsics.checkNotNullParameter(noCropPostActivity, "this$0");
        AppCompatImageView appCompatImageView = noCropPostActivity.backgroundImage;
        // backgroundImage must be set before this runs; checkNotNull throws a NullPointerException
        // when it is null.
        Intrinsics.checkNotNull(appCompatImageView);
        noCropPostActivity.sourceBitmap = AppUtils.getBitmapFromView(appCompatImageView);
        Context applicationContext = noCropPostActivity.getApplicationContext();
        BlurImage imageEffect = BlurImage.with(applicationContext);
        imageEffect.load(noCropPostActivity.sourceBitmap);
        // The blur is set to 12.5f and made synchronous before into writes to backgroundImage.
        imageEffect.intensity(12.5f);
        imageEffect.Async(false);
        // The blurred result replaces the image in the same view the bitmap was taken from.
        imageEffect.into(noCropPostActivity.backgroundImage);
    }
}
