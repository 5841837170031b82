/*
 * Drawer menu click handler on the home feed. It closes the navigation drawer if the layout
 * exists, then shows a PrivacyPolicyDialog2 on the activity's fragment manager.
 */
package app.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.brivovel.quicksave.activity.HomeFeedActivity;

import app.ui.PrivacyPolicyDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class FeedDrawerClickListener implements View.OnClickListener {
    public final HomeFeedActivity activity;

    public FeedDrawerClickListener(HomeFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeFeedActivity activity = this.activity;
        boolean visible = HomeFeedActivity.isVisible;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DrawerLayout drawerLayout = activity.drawerLayout;
        // The drawer layout may be null; the close is then skipped, but the dialog is still shown.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(8388611);
        }
        PrivacyPolicyDialog2 newInstance = new PrivacyPolicyDialog2().newInstance();
        // The dialog's own tag is used as the fragment tag when it is shown.
        newInstance.show(activity.getSupportFragmentManager(), newInstance.getTag());
    }
}
