/*
 * Tap handler on SeeAllCaptionsActivity that opens SearchActivity with the extra "type" set to
 * "caption", starting a new search screen on each tap.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.SearchActivity;
import com.brivovel.quicksave.activity.SeeAllCaptionsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSearchClickListener implements View.OnClickListener {
    public final SeeAllCaptionsActivity activity;

    public OpenSearchClickListener(SeeAllCaptionsActivity seeAllCaptionsActivity) {
        this.activity = seeAllCaptionsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeeAllCaptionsActivity seeAllCaptionsActivity = this.activity;
        Intrinsics.checkNotNullParameter(seeAllCaptionsActivity, "this$0");
        // An explicit intent, so only SearchActivity in this app can receive it.
        Intent intent = new Intent(seeAllCaptionsActivity, SearchActivity.class);
        intent.putExtra("type", "caption");
        seeAllCaptionsActivity.startActivity(intent);
    }
}
