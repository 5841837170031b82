/*
 * Routes the back button through the activity's OnBackPressedDispatcher, so registered back
 * callbacks run first and default back handling applies only if none intercepts it.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Triggers back navigation.
 * @see ProfileActivity
 */
public final class ProfileBackClickListener implements View.OnClickListener {
	
	public final ProfileActivity activity;
	
	public ProfileBackClickListener(ProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		activity.getOnBackPressedDispatcher().onBackPressed();
	}
}
