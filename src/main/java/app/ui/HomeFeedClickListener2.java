/*
 * Click handler for AppExitDialogFragment that tells its exit listener the exit was cancelled, if
 * a listener is set, and then dismisses the dialog.
 */
package app.ui;

import android.view.View;

import com.brivovel.quicksave.activity.HomeFeedActivity;

public final class HomeFeedClickListener2 implements View.OnClickListener {
    public final AppExitDialogFragment owner;

    public HomeFeedClickListener2(AppExitDialogFragment appExitDialogFragment) {
        this.owner = appExitDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFeedActivity.ExitDialogListener listener = owner.exitListener;
        if (listener != null) {
            listener.onExitCancelled();
        }
        // This runs whether or not a listener exists, so every click closes the dialog.
        owner.dismiss();
    }
}
