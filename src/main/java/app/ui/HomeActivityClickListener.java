/*
 * Click handler for DownloadFragment whose only step casts the hosting activity to HomeActivity.
 */
package app.ui;

import android.view.View;

import com.brivovel.quicksave.activity.HomeActivity;

public final class HomeActivityClickListener implements View.OnClickListener {
    public final DownloadFragment owner;

    public HomeActivityClickListener(DownloadFragment downloadFragment2) {
        this.owner = downloadFragment2;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws if the fragment is detached, and the cast throws if the host is a
        // different activity.
        HomeActivity activity = (HomeActivity) owner.requireActivity();
    }
}
