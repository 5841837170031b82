/*
 * Click handler that starts InstagramLoginActivity from the owning DownloadFragment, using the
 * fragment's activity as the intent context.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.brivovel.quicksave.activity.InstagramLoginActivity;

public final class OpenInstagramLoginListener implements View.OnClickListener {
    public final DownloadFragment owner;

    public OpenInstagramLoginListener(DownloadFragment downloadFragment2) {
        this.owner = downloadFragment2;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the LeaderboardFragment variant, there is no attached check here, so a detached
        // fragment makes requireActivity throw.
        owner.startActivity(new Intent(owner.requireActivity(), InstagramLoginActivity.class));
    }
}
