/*
 * Click handler on the home feed that opens the navigation drawer with animation. Nothing happens
 * if the activity has no drawer layout yet.
 */
package app.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.brivovel.quicksave.activity.HomeFeedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedDrawerCloseListener implements View.OnClickListener {
    public final HomeFeedActivity activity;

    public FeedDrawerCloseListener(HomeFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeFeedActivity activity = this.activity;
        boolean visible = HomeFeedActivity.isVisible;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DrawerLayout drawerLayout = activity.drawerLayout;
        if (drawerLayout != null) {
            // The true argument animates the drawer open instead of snapping it into place.
            drawerLayout.openDrawer(8388611, true);
        }
    }
}
