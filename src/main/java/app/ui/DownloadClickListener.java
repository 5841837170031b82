/*
 * Click handler for a DpPreviewDialog that passes the dialog's username to its download listener
 * and then closes the dialog.
 */
package app.ui;

import android.view.View;

import com.brivovel.quicksave.activity.InstagramDPDownloader;

public final class DownloadClickListener implements View.OnClickListener {
    public final DpPreviewDialog owner;

    public DownloadClickListener(DpPreviewDialog dpPreviewDialog) {
        this.owner = dpPreviewDialog;
    }

    @Override
    public final void onClick(View view) {
        // An empty username makes the click do nothing and leaves the dialog open. The listener is
        // optional, but dismiss runs whenever the name is non-empty.
        if (owner.username.length() > 0) {
            InstagramDPDownloader.SearchCallback listener = owner.downloadListener;
            if (listener != null) {
                listener.onUserNameFound(owner.username);
            }
            owner.dismiss();
        }
    }
}
