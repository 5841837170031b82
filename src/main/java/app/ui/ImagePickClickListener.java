/*
 * Handles the image-pick button of a CloudSyncFragment. If uses remain, or MediaUrls.currentDir
 * equals "true", it opens ImagePickActivity. Otherwise it sends the click to the unlock-more
 * button.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.easyfilepicker.activity.ImagePickActivity;

import app.MediaUrls;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickClickListener implements View.OnClickListener {

    public final CloudSyncFragment owner;

    public ImagePickClickListener(CloudSyncFragment hashtagFragment) {
        this.owner = hashtagFragment;
    }

    @Override
    public final void onClick(View view) {
        CloudSyncFragment hashtagFragment = this.owner;
        if (hashtagFragment.getRemainingUses() > 0 || Intrinsics.areEqual(MediaUrls.currentDir, "true")) {
            // The result comes back to the fragment's onActivityResult under request code 200, so
            // that handler has to check for the same code.
            hashtagFragment.startActivityForResult(new Intent(hashtagFragment.requireContext(), ImagePickActivity.class), 200);
            return;
        }
        // No uses left: trigger the unlock button instead
        Button button = hashtagFragment.getBtnUnlockMore();
        // If the unlock button has not been bound yet, the click is silently ignored.
        if (button != null) {
            button.performClick();
        }
    }
}
