/*
 * Click handler on SeeAllHashtagsActivity that starts SearchActivity, passing the string extra
 * type with the value hashtags.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.SearchActivity;
import com.brivovel.quicksave.activity.SeeAllHashtagsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSearchHashtagsClickListener implements View.OnClickListener {
    public final SeeAllHashtagsActivity activity;

    public OpenSearchHashtagsClickListener(SeeAllHashtagsActivity seeAllHashtagsActivity) {
        this.activity = seeAllHashtagsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeeAllHashtagsActivity this$0 = this.activity;
        int i = SeeAllHashtagsActivity.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // An explicit intent is built with the current activity as context. The current screen is
        // not finished, so it stays on the back stack.
        Intent intent = new Intent(this$0, SearchActivity.class);
        intent.putExtra("type", "hashtags");
        this$0.startActivity(intent);
    }
}
