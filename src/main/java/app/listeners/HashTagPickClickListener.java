/*
 * Opens ImagePickActivity with request code 200, but only while uses remain or
 * MediaUrls.currentDir equals the string "true". Otherwise it clicks the activity's unlock-more
 * button for the user, and it does nothing if that button is absent.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.easyfilepicker.activity.ImagePickActivity;
import com.brivovel.quicksave.activity.HashTagActivity;

import app.MediaUrls;
import kotlin.jvm.internal.Intrinsics;

public final class HashTagPickClickListener implements View.OnClickListener {
	public final HashTagActivity activity;
	
	public HashTagPickClickListener(HashTagActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		if (activity.getUsesRemaining() > 0 || Intrinsics.areEqual(MediaUrls.currentDir, "true")) {
			Intent intent = new Intent(activity, ImagePickActivity.class);
			activity.startActivityForResult(intent, 200);
		} else {
			Button appCompatButton = activity.getUnlockMoreButton();
			if (appCompatButton != null) {
				appCompatButton.performClick();
			}
		}
	}
}
