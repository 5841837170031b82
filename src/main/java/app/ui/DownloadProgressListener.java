/*
 * Progress callback that turns a_4 and b of the progress object into a whole-number percentage,
 * which it shows on the fragment's infoDialog.
 */
package app.ui;

import p.p.c.Intrinsics;

public final class DownloadProgressListener implements j.f.c {
    public final HomeFragment fragment;

    public DownloadProgressListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // j.f.c
    public final void a(j.f.f_2 progress) {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.DEFAULT_FLAG;
        Intrinsics.e(homeFragment, "this$0");
        ExitAdDialog exitAdDialog = homeFragment.infoDialog;
        if (exitAdDialog != null) {
            // The multiplication by 100 comes before the division by b, so a_4 = 50 and b = 200
            // give 5000 / 200 = 25. A null infoDialog skips the update.
            exitAdDialog.setPercentage((int) (progress.a_4 * 100 / progress.b));
        }
    }
}
