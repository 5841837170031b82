/*
 * Click handler on the home feed that starts PointSystemActivity with an explicit intent, using
 * the feed activity as the context. The feed activity is not finished, so it stays underneath the
 * new screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.HomeFeedActivity;
import com.brivovel.quicksave.activity.PointSystemActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedPointsClickListener implements View.OnClickListener {
    public final HomeFeedActivity activity;

    public FeedPointsClickListener(HomeFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        boolean visible = HomeFeedActivity.isVisible;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The intent carries no extras, so the points screen gets no data from this click.
        activity.startActivity(new Intent(activity, PointSystemActivity.class));
    }
}
