/*
 * Renders the activity's preview layout into a bitmap and writes it to the app's save directory
 * under the activity's timestamp name, passing ImagesSavedListener as the save callback. The first
 * click also submits the NO_CROP_POSTS_CREATED milestone, and the imageSelected flag blocks
 * repeats.
 */
package app.listeners;

import common.util.AppUtils;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivovel.quicksave.activity.NoCropPostActivity;

import app.Milestone;
import kotlin.jvm.internal.Intrinsics;

/**
 * Captures the preview layout and saves it to the gallery.
 * @see NoCropPostActivity
 */
public final class NoCropSaveClickListener implements View.OnClickListener {
	public final NoCropPostActivity activity;
	public NoCropSaveClickListener(NoCropPostActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		int noRequestCode = NoCropPostActivity.NO_REQUEST_CODE;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		
		if (!activity.imageSelected) {
			activity.imageSelected = true;
			activity.submitScore(Milestone.NO_CROP_POSTS_CREATED, "");
		}
		String finalName = activity.timestamp;
		RelativeLayout frameLayout = activity.frameLayout;
		// frameLayout must be set before saving; otherwise checkNotNull throws after the milestone
		// was already submitted.
		Intrinsics.checkNotNull(frameLayout);
		Bitmap bitmap = AppUtils.getBitmapFromView(frameLayout);
		AppUtils.saveBitmap(finalName, bitmap, activity, AppUtils.getSaveDir(activity), new ImagesSavedListener(activity));
	}
}
