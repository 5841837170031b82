/*
 * Progress callback that shows on infoDialog the current file's percentage divided by
 * homeFragment.filesToDownload.
 */
package app.ui;

import android.util.Log;

import p.p.c.Intrinsics;

public final class ProgressUpdateListener implements j.f.c {
    public final HomeFragment fragment;

    public ProgressUpdateListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // j.f.c
    public final void a(j.f.f_2 progress) {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.DEFAULT_FLAG;
        Intrinsics.e(homeFragment, "this$0");
        // With a_4 = 50, b = 200 and filesToDownload = 2, the steps give 5000 / 200 = 25 and then
        // 25 / 2 = 12, because the long division drops the remainder.
        try {
            // Progress of the current file, divided by the number of files being downloaded
            long percentage = progress.a_4 * 100 / progress.b / homeFragment.filesToDownload;
            ExitAdDialog exitAdDialog = homeFragment.infoDialog;
            if (exitAdDialog != null) {
                exitAdDialog.setPercentage((int) percentage);
            }
        } catch (Exception e) {
            // A zero b or a zero filesToDownload throws ArithmeticException, which lands here, and
            // the dialog then keeps its last value.
            e.printStackTrace();
            Log.e(homeFragment.logTag, String.valueOf(e.getMessage()));
        }
    }
}
