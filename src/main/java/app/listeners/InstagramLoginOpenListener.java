/*
 * Starts InstagramLoginActivity for a result with request code 1000 when the login button on the
 * InstagramDPDownloader screen is clicked. LoginResultRunnable is what reports RESULT_OK back from
 * that screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.InstagramDPDownloader;
import com.brivovel.quicksave.activity.InstagramLoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens up the instagram login page.
 * @see InstagramDPDownloader
 * @see InstagramLoginActivity
 */
public final class InstagramLoginOpenListener implements View.OnClickListener {
	public final InstagramDPDownloader activity;
	public InstagramLoginOpenListener(InstagramDPDownloader activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		int initialState = InstagramDPDownloader.INITIAL_STATE;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		Intent intent = new Intent(activity, InstagramLoginActivity.class);
		activity.startActivityForResult(intent, 1000);
	}
}
