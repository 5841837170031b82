package app.ui;

import android.view.View;

import com.brivovel.quicksave.activity.HashTagActivity;

/**
 * Calls M0() on the dialog, then reports the watch-ad choice. adDialogListener must be set before
 * any click.
 */
public final class HashTagAdClickListener implements View.OnClickListener {

    public final AdChoiceDialog dialog;

    public HashTagAdClickListener(AdChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AdChoiceDialog dialog = this.dialog;
        dialog.M0();
        HashTagActivity.AdDialogListener listener = dialog.adDialogListener;
        listener.onWatchAdClicked();
    }
}
