/*
 * Sets RESULT_OK (-1) for the screen that started the login activity, then finishes it;
 * InstagramLoginOpenListener starts that activity with request code 1000.
 */
package app.listeners;

import com.brivovel.quicksave.activity.InstagramLoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a successful login result and closes the login screen.
 */
public final class LoginResultRunnable implements Runnable {
	public final InstagramLoginActivity activity;
	public LoginResultRunnable(InstagramLoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		int defaultValue = InstagramLoginActivity.DEFAULT_VALUE;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.setResult(-1);
		activity.finish();
	}
}
