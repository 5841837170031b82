/*
 * Click handler that starts CaptionHashtagActivity from the owning DownloadFragment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.CaptionHashtagActivity;

public final class OpenCaptionHashtagListener implements View.OnClickListener {
    public final DownloadFragment owner;

    public OpenCaptionHashtagListener(DownloadFragment downloadFragment) {
        this.owner = downloadFragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        owner.startActivity(new Intent(owner.requireActivity(), CaptionHashtagActivity.class));
    }
}
