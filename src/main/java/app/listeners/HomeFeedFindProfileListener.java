/*
 * Click handler that opens FindProfileActivity from HomeFeedActivity with an explicit intent. The
 * clicked view is ignored, and the feed is not finished, so back returns to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.FindProfileActivity;
import com.brivovel.quicksave.activity.HomeFeedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFeedFindProfileListener implements View.OnClickListener {
    public final HomeFeedActivity activity;

    public HomeFeedFindProfileListener(HomeFeedActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        HomeFeedActivity activity = this.activity;
        boolean z = HomeFeedActivity.isVisible;
        // Throws if the captured activity is null, before any intent is built.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, FindProfileActivity.class));
    }
}
