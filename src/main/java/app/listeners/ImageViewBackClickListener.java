/*
 * Click handler that routes a tap on the image view screen through the activity's back dispatcher.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.ImageViewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every click goes back, whatever view was clicked, so repeated taps go back again.
 */
public final class ImageViewBackClickListener implements View.OnClickListener {
    public final ImageViewActivity activity;

    public ImageViewBackClickListener(ImageViewActivity imageViewActivity) {
        this.activity = imageViewActivity;
    }

    @Override
    public final void onClick(View view) {
        ImageViewActivity imageViewActivity = this.activity;
        int flag = ImageViewActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(imageViewActivity, "this$0");
        // Using the dispatcher lets any enabled back callbacks handle the tap first; with none,
        // the activity's default back behavior runs.
        imageViewActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
