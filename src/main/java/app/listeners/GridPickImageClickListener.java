/*
 * Opens the system content chooser, limited to images, when the grid screen's pick button is
 * clicked. The chosen image comes back to GridActivity's onActivityResult with request code 1.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.GridActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens media chooser for user to pick an image.
 * @see GridActivity
 */
public final class GridPickImageClickListener implements View.OnClickListener {
	public final GridActivity activity;
	public GridPickImageClickListener(GridActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		int defaultState = GridActivity.DEFAULT_STATE;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction("android.intent.action.GET_CONTENT");
		activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
	}
}
