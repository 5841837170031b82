/*
 * Saves the post's framed layout as an image when clicked. It renders the activity's frameLayout
 * to a bitmap and writes it to the app save directory under the activity's timestamp, and
 * NoCropSaveListener is told the outcome.
 */
package app.listeners;

import common.util.AppUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.Milestone;

import com.brivovel.quicksave.activity.NoCropPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NoCropPostShareClickListener implements View.OnClickListener {
    public final NoCropPostActivity activity;

    public NoCropPostShareClickListener(NoCropPostActivity noCropPostActivity) {
        this.activity = noCropPostActivity;
    }

    @Override
    public final void onClick(View view) {
        NoCropPostActivity noCropPostActivity = this.activity;
        int state = NoCropPostActivity.NO_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(noCropPostActivity, "this$0");
        // imageSelected guards the milestone: once it is true, later clicks skip the report but
        // still save.
        if (!noCropPostActivity.imageSelected) {
            noCropPostActivity.imageSelected = true;
            noCropPostActivity.submitScore(Milestone.NO_CROP_POSTS_CREATED, "");
        }
        String timestamp = noCropPostActivity.timestamp;
        RelativeLayout relativeLayout = noCropPostActivity.frameLayout;
        // frameLayout must be set before a click; a null layout throws here and nothing is saved.
        Intrinsics.checkNotNull(relativeLayout);
        AppUtils.saveBitmap(timestamp, AppUtils.getBitmapFromView(relativeLayout), noCropPostActivity, AppUtils.getSaveDir(noCropPostActivity), new NoCropSaveListener(noCropPostActivity));
    }
}
