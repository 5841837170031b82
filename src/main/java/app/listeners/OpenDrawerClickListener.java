/*
 * On click, closes HomeFeedActivity's navigation drawer and then shows a new PrivacyPolicyDialog
 * through the activity's support fragment manager.
 */
package app.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.brivovel.quicksave.activity.HomeFeedActivity;

import app.ui.PrivacyPolicyDialog;

public final class OpenDrawerClickListener implements View.OnClickListener {
    public final HomeFeedActivity activity;

    @Override
    public final void onClick(View it) {
        HomeFeedActivity activity = this.activity;
        DrawerLayout drawerLayout = activity.drawerLayout;
        // If drawerLayout is null, the close step is skipped and the dialog still opens.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(8388611);
        }
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog().newInstance();
        // The tag is read from the new, not yet added dialog, so it is null and the fragment is
        // shown without a tag.
        dialog.show(activity.getSupportFragmentManager(), dialog.getTag());
    }

    public OpenDrawerClickListener(HomeFeedActivity activity) {
        this.activity = activity;
    }
}
