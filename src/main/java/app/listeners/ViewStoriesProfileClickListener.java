/*
 * Opens ProfileActivity for the story's user when the username view shows non-empty text, and
 * passes the username and profile picture url as extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivovel.quicksave.activity.ProfileActivity;
import com.brivovel.quicksave.activity.ViewStoriesActivity;

public final class ViewStoriesProfileClickListener implements View.OnClickListener {
    public final ViewStoriesActivity activity;

    @Override
    public final void onClick(View view) {
        ViewStoriesActivity activity = this.activity;
        AppCompatTextView usernameView = activity.userNameText;
        boolean hasUsername = false;
        if (usernameView != null) {
            CharSequence text = usernameView.getText();
            // A missing view or empty text means no username is known, so the click does nothing.
            if (text != null && text.length() > 0) {
                hasUsername = true;
            }
        }
        if (hasUsername) {
            Intent intent = new Intent(activity, ProfileActivity.class);
            // The view is read again rather than reused, and String.valueOf turns its CharSequence
            // into the String sent as the username extra.
            AppCompatTextView currentUsernameView = activity.userNameText;
            intent.putExtra("username", String.valueOf(currentUsernameView == null ? null : currentUsernameView.getText()));
            // profilePicUrl is passed as stored and may be null, in which case the profileImage
            // extra is null.
            intent.putExtra("profileImage", activity.profilePicUrl);
            activity.startActivity(intent);
        }
    }

    public ViewStoriesProfileClickListener(ViewStoriesActivity activity) {
        this.activity = activity;
    }
}
