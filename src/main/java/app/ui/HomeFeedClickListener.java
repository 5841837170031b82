/*
 * Click handler that forwards an exit confirmation to the dialog's exitListener. The listener is
 * read on every click, and when it is null the click does nothing.
 */
package app.ui;

import android.view.View;

import com.brivovel.quicksave.activity.HomeFeedActivity;

public final class HomeFeedClickListener implements View.OnClickListener {

    public final AppExitDialogFragment fragment;

    public HomeFeedClickListener(AppExitDialogFragment appExitDialogFragment) {
        this.fragment = appExitDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFeedActivity.ExitDialogListener listener = this.fragment.exitListener;
        if (listener != null) {
            listener.onExitConfirmed();
        }
    }
}
