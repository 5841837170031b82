/*
 * Click handler that opens PointSystemActivity from the owning DownloadFragment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.PointSystemActivity;

public final class OpenPointSystemListener implements View.OnClickListener {
    public final DownloadFragment owner;

    public OpenPointSystemListener(DownloadFragment downloadFragment2) {
        this.owner = downloadFragment2;
    }

    @Override
    public final void onClick(View view) {
        // The fragment's activity is the intent context, and requireActivity throws if the
        // fragment is detached at click time.
        owner.startActivity(new Intent(owner.requireActivity(), PointSystemActivity.class));
    }
}
