/*
 * Click handler for HomeDialogFragment that reports a confirmation to the dialog's listener, if
 * one is set, and then dismisses the dialog.
 */
package app.ui;

import android.view.View;

import com.brivovel.quicksave.activity.HomeActivity;

public final class HomeBackClickListener implements View.OnClickListener {
    public final HomeDialogFragment owner;

    public HomeBackClickListener(HomeDialogFragment homeDialogFragment) {
        this.owner = homeDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.DialogListener listener = owner.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        // Dismissal also happens when no listener was set.
        owner.dismiss();
    }
}
