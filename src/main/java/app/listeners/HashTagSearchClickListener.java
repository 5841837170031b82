/*
 * Sends the typed query for hashtag suggestions when the search button is clicked, gated like
 * picking: uses must remain or MediaUrls.currentDir must be "true", otherwise the unlock-more
 * button is clicked. A non-empty query hides the keyboard and calls useHashtag. It then builds
 * params holding the text and a random client ID, and enqueues the call so that
 * HashTagResultCallback gets the response.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import com.brivovel.quicksave.activity.HashTagActivity;

import app.MediaUrls;
import app.api.ApiClient;
import app.api.RequestParams;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class HashTagSearchClickListener implements View.OnClickListener {
	public final HashTagActivity activity;
	
	public HashTagSearchClickListener(HashTagActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intrinsics.checkNotNullParameter(activity, "this$0");
		if (activity.getUsesRemaining() > 0 || Intrinsics.areEqual(MediaUrls.currentDir, "true")) {
			CharSequence query = activity.queryInput==null? null: activity.queryInput.getText();
			// queryInput must exist here; a null field makes checkNotNull throw instead of
			// skipping the search.
			Intrinsics.checkNotNull(query);
			Intrinsics.checkNotNullExpressionValue(query, "etQuery?.text!!");
			// An empty query does nothing, and useHashtag is not called.
			if (query.length() > 0) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
				if (imm != null) {
					imm.hideSoftInputFromWindow(activity.queryInput==null? null: activity.queryInput.getWindowToken(), 0);
				}
				activity.useHashtag();
				
				RequestParams.Builder request = new RequestParams.Builder();
				AppCompatEditText appCompatEditText = activity.queryInput;
				
				// The query is read from the field again after useHashtag, not reused from
				// above.
				Editable editable = appCompatEditText==null? null: appCompatEditText.getText();
				
				Intrinsics.checkNotNull(editable);
				request.params.put("text", String.valueOf(editable));
				
				// A client ID is drawn at random from MediaUrls.ritekitClientIds on each search;
				// CollectionsKt.random throws if that list is empty.
				Object object = CollectionsKt.random(MediaUrls.ritekitClientIds, Random.Default);
				request.params.put("client_id", String.valueOf(object));
				ApiClient.createService().getHashtagSuggestions(
						request.build().params
				).enqueue(new HashTagResultCallback(activity));
			}
		} else {
			Button appCompatButton = activity.getUnlockMoreButton();
			if (appCompatButton != null) {
				appCompatButton.performClick();
			}
		}
	}
}
