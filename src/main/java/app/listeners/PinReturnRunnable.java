/*
 * Runnable that completes a PIN screen: it either reports success to the caller or opens
 * ViewFilesActivity, and in both cases then finishes PinActivity.
 */
package app.listeners;

import android.content.Intent;

import com.brivovel.quicksave.activity.PinActivity;
import com.brivovel.quicksave.activity.ViewFilesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PinReturnRunnable implements Runnable {
    public final PinActivity activity;

    public PinReturnRunnable(PinActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        PinActivity activity = this.activity;
        int i = PinActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A RETURN extra marks a launch that expects a result; -1 is Activity.RESULT_OK.
        if (activity.getIntent().hasExtra("RETURN")) {
            activity.setResult(-1);
        } else {
            Intent intent = new Intent(activity, ViewFilesActivity.class);
            // pos is passed through unchanged and defaults to 0 when absent; for example, pos 3 in
            // gives pos 3 to ViewFilesActivity.
            intent.putExtra("pos", activity.getIntent().getIntExtra("pos", 0));
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
