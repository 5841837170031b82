package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.HashTagActivity;

/**
 * Forwards the click to updateNetworkViews on the owning activity. The clicked view is not read.
 */
public final class HashTagRefreshClickListener implements View.OnClickListener {
    public final HashTagActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.updateNetworkViews();
    }

    public HashTagRefreshClickListener(HashTagActivity activity) {
        this.activity = activity;
    }
}
