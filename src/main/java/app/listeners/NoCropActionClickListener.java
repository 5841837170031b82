/*
 * Forwards each click to NoCropPostActivity.showBlurControls. The listener holds no state of its
 * own beyond the activity reference.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.NoCropPostActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * @see NoCropPostActivity
 */
public final class NoCropActionClickListener implements View.OnClickListener {
	public final NoCropPostActivity activity;
	public NoCropActionClickListener(NoCropPostActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		int noRequestCode = NoCropPostActivity.NO_REQUEST_CODE;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.showBlurControls();
	}
}
