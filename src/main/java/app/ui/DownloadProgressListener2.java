package app.ui;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressListener2 implements j.f.c {
    public final FeedFragment owner;

    public DownloadProgressListener2(FeedFragment feedFragment) {
        this.owner = feedFragment;
    }

    @Override
    public final void a(j.f.f_2 transferProgress) {
        FeedFragment feedFragment = this.owner;
        int i2 = FeedFragment.ZERO;
        Intrinsics.checkNotNullParameter(feedFragment, "this$0");
        try {
            // The value is 100*a_4/b, split across filesToDownload. For example, 50, 200 and 2
            // give 5000/200/2 = 12. Anything thrown is logged, and the dialog keeps its previous
            // value.
            int i3 = (int) (((((long) 100) * transferProgress.a_4) / transferProgress.b) / feedFragment.filesToDownload);
            AdDialogFragment adDialogFragment = feedFragment.feedDialog;
            if (adDialogFragment != null) {
                adDialogFragment.setPercentage(i3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(feedFragment.LOG_TAG, String.valueOf(e.getMessage()));
        }
    }
}
