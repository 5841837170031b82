package app.listeners;

import com.brivovel.quicksave.activity.ViewStoriesActivity;

import app.ui.ExitAdDialog;

public final class ViewStoriesProgressListener implements j.f.c {
    public final ViewStoriesActivity activity;

    @Override
    public final void a(j.f.f_2 progress) {
        ExitAdDialog dialog = this.activity.downloadDialog;
        // Without a dialog the update is dropped. The int cast drops any fraction, so values 1 and
        // 3 give 33.
        if (dialog != null) {
            // Reports the download progress as a percentage.
            dialog.setProgress((int) (progress.a_4 * 100 / progress.b));
        }
    }

    public ViewStoriesProgressListener(ViewStoriesActivity activity) {
        this.activity = activity;
    }
}
