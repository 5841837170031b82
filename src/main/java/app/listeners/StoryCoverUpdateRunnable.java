/*
 * Fills the profile's highlights row from a story-cover list held in a shared reference. If that
 * list is empty while the post count text parses to a positive number, it shows privateText and
 * privateIcon and stops. Otherwise it hides both and sets a new HighlightAdapter, built from the
 * list and highlightClickListener, on highlightsRecycler.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovel.quicksave.activity.ProfileActivity;

import app.adapter.HighlightAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

public final class StoryCoverUpdateRunnable implements Runnable {
	/**
	 * The list is read from element when run, not when constructed, so whatever the reference
	 * holds then is used; it must be an ArrayList or the casts fail.
	 */
	public final Ref.ObjectRef storyCoverList;
	public final ProfileActivity profile;
	public StoryCoverUpdateRunnable(Ref.ObjectRef storyCoverList, ProfileActivity profile) {
		this.storyCoverList = storyCoverList;
		this.profile = profile;
	}
	@Override
	public final void run() {
		Ref.ObjectRef storyCoverList = this.storyCoverList;
		ProfileActivity profile = this.profile;
		Intrinsics.checkNotNullParameter(storyCoverList, "$storyCoverList");
		Intrinsics.checkNotNullParameter(profile, "this$0");
		if (((ArrayList) storyCoverList.element).isEmpty()) {
			AppCompatTextView appCompatTextView = profile.postCountText;
			CharSequence charSequence = appCompatTextView==null? null: appCompatTextView.getText();
			int i;
			try {
				// Text such as "12" gives 12 and shows the views, while "0", null or non-numeric
				// text gives 0 and falls through to the adapter.
				i = Integer.parseInt(String.valueOf(charSequence));
			} catch (NumberFormatException e) {
				i = 0;
			}
			if (i > 0) {
				TextView textView = profile.privateText;
				if (textView != null) {
					textView.setVisibility(View.VISIBLE);
				}
				ImageView imageView = profile.privateIcon;
				if (imageView == null) {
					return;
				}
				imageView.setVisibility(View.VISIBLE);
				return;
			}
		}
		TextView textView = profile.privateText;
		if (textView != null) {
			textView.setVisibility(View.GONE);
		}
		ImageView imageView = profile.privateIcon;
		if (imageView != null) {
			imageView.setVisibility(View.GONE);
		}
		RecyclerView recyclerView = profile.highlightsRecycler;
		if (recyclerView != null) {
			HighlightAdapter adapter = new HighlightAdapter((ArrayList) storyCoverList.element, profile.highlightClickListener);
			recyclerView.setAdapter(adapter);
		}
	}
}
