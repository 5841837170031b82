/*
 * Updates the profile screen once posts are loaded. It either shows privateText and privateIcon,
 * or it hides them and the progress bar and pushes postItems into the feed adapter. It shows them
 * only when no posts were loaded yet the post count text parses to a positive number.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivovel.quicksave.activity.ProfileActivity;

import app.adapter.FeedAdapter;
import app.model.key.FeedItem2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ProfilePostsUpdateRunnable implements Runnable {
	public final ProfileActivity activity;
	public ProfilePostsUpdateRunnable(ProfileActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		ProfileActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		if (activity.postItems.isEmpty()) {
			AppCompatTextView appCompatTextView = activity.postCountText;
			CharSequence charSequence = appCompatTextView==null? null: appCompatTextView.getText();
			int i;
			try {
				// The count text is parsed as a plain integer. Null, empty or formatted text such
				// as "1,234" fails to parse and counts as 0, so the adapter branch runs.
				i = Integer.parseInt(String.valueOf(charSequence));
			} catch (NumberFormatException e) {
				i = 0;
			}
			if (i > 0) {
				TextView textView = activity.privateText;
				if (textView != null) {
					textView.setVisibility(View.VISIBLE);
				}
				ImageView imageView = activity.privateIcon;
				// When the views are shown, the method returns here and leaves the progress bar
				// and adapter untouched.
				if (imageView == null) {
					return;
				}
				imageView.setVisibility(View.VISIBLE);
				return;
			}
		}
		TextView textView = activity.privateText;
		if (textView != null) {
			textView.setVisibility(View.GONE);
		}
		ImageView imageView = activity.privateIcon;
		if (imageView != null) {
			imageView.setVisibility(View.GONE);
		}
		ProgressBar progressBar = activity.progressBar;
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		FeedAdapter feedAdapter = activity.adapter;
		if (feedAdapter == null) {
			// The adapter must be initialised before this runs, or an
			// UninitializedPropertyAccessException is thrown after the views were hidden.
			Intrinsics.throwUninitializedPropertyAccessException("adapter");
			throw null;
		}
		ArrayList<FeedItem2> list = activity.postItems;
		Intrinsics.checkNotNullParameter(list, "postList");
		feedAdapter.list.clear();
		feedAdapter.list.addAll(list);
		feedAdapter.notifyDataSetChanged();
	}
}
