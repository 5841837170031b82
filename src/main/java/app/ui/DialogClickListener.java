/*
 * Opens a fresh HelpDialog each time the attached view is clicked, using the support fragment
 * manager of the activity that hosts the owning DownloadFragment.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class DialogClickListener implements View.OnClickListener {

    public final DownloadFragment owner;

    public DialogClickListener(DownloadFragment downloadFragment2) {
        this.owner = downloadFragment2;
    }

    @Override
    public final void onClick(View view) {
        DownloadFragment downloadFragment2 = this.owner;
        HelpDialog g = new HelpDialog().newInstance();
        FragmentActivity attachedActivity = downloadFragment2.getAttachedActivity();
        // If there is no attached activity or fragment manager, the click does nothing and the new
        // dialog is never shown.
        if (attachedActivity != null) {
            FragmentManager supportFragmentManager = attachedActivity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                g.show(supportFragmentManager, g.getTag());
            }
        }
    }
}
