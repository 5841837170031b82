package app.ui;

import android.view.View;

import com.brivovel.quicksave.activity.HashTagActivity;

/**
 * Dismisses the dialog, then reports the watch-ad choice. adDialogListener must be set before
 * any click.
 */
public final class HashTagConfirmClickListener implements View.OnClickListener {

    public final AdChoiceDialog dialog;

    public HashTagConfirmClickListener(AdChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AdChoiceDialog dialog = this.dialog;
        dialog.dismiss();
        HashTagActivity.RewardGate listener = dialog.adDialogListener;
        listener.onLoaded();
    }
}
