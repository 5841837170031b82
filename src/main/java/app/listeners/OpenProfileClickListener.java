package app.listeners;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.ProfileActivity;
import com.brivovel.quicksave.activity.ViewStoriesActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the profile of the user whose name is shown.
 * @see ViewStoriesActivity
 */
public final class OpenProfileClickListener implements View.OnClickListener {
	public final ViewStoriesActivity activity;
	public OpenProfileClickListener(ViewStoriesActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		int defaultPosition = ViewStoriesActivity.DEFAULT_POSITION;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		CharSequence text = activity.userNameText == null? null: activity.userNameText.getText();
		
		// Empty name text is treated like a missing view, so nothing opens.
		if (text != null && text.length()<=0) {
			text = null;
		}
		
		if (text != null) {
			Intent intent = new Intent(activity, ProfileActivity.class);
			// The name is read from the view again and passed as a string. profilePicUrl may be
			// null.
			intent.putExtra("username", String.valueOf(activity.userNameText==null? null: activity.userNameText.getText()));
			intent.putExtra("profileImage", activity.profilePicUrl);
			activity.startActivity(intent);
		}
	}
}
