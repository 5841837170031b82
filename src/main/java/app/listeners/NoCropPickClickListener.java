package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.brivovel.quicksave.activity.NoCropPostActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens up the media chooser for user to pick an image and resets the blur seek bar.
 * @see NoCropPostActivity
 */
public final class NoCropPickClickListener implements View.OnClickListener {
	public final NoCropPostActivity activity;
	public NoCropPickClickListener(NoCropPostActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		int noRequestCode = NoCropPostActivity.NO_REQUEST_CODE;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction("android.intent.action.GET_CONTENT");
		// Request code 1 must match NoCropPostActivity's result handling.
		activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
		
		SeekBar seekBar = activity.blurSeekBar;
		if (seekBar != null) {
			// The blur is reset to 50 as soon as the chooser opens, even if the user then cancels.
			seekBar.setProgress(50);
		}
	}
}
