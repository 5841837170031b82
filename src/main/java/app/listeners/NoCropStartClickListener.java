/*
 * Starts the crop flow by passing each click to NoCropPostActivity.startCropActivity; all
 * behaviour lives in the activity, and this class only keeps its reference.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.NoCropPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NoCropStartClickListener implements View.OnClickListener {
	
	public final NoCropPostActivity activity;
	
	public NoCropStartClickListener(NoCropPostActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		int noRequestCode = NoCropPostActivity.NO_REQUEST_CODE;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.startCropActivity();
	}
}
