package app.ui;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentDownloadProgressListener implements j.f.c {
    public final DownloadFragment owner;

    public FragmentDownloadProgressListener(DownloadFragment downloadFragment) {
        this.owner = downloadFragment;
    }

    @Override
    public final void a(j.f.f_2 transferProgress) {
        DownloadFragment downloadFragment = this.owner;
        int i2 = DownloadFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
        try {
            // Uses the same formula as DownloadProgressListener2: 100*a_4/b, split across
            // filesToDownload. For example, 50, 200 and 2 give 12. Anything thrown is logged, and
            // the dialog keeps its old value.
            int i3 = (int) (((((long) 100) * transferProgress.a_4) / transferProgress.b) / downloadFragment.filesToDownload);
            AdDialogFragment adDialogFragment = downloadFragment.dialogFragment;
            if (adDialogFragment != null) {
                adDialogFragment.setPercentage(i3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(downloadFragment.LOG_TAG, String.valueOf(e.getMessage()));
        }
    }
}
