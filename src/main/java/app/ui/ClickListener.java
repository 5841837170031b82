/*
 * Forwards a click on the attached view to the owning CloudSyncFragment, which refreshes its
 * network views through updateNetworkViews().
 */
package app.ui;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public final CloudSyncFragment owner;

    public ClickListener(CloudSyncFragment hashtagFragment) {
        this.owner = hashtagFragment;
    }

    @Override
    public final void onClick(View view) {
        CloudSyncFragment hashtagFragment = this.owner;
        hashtagFragment.updateNetworkViews();
    }
}
