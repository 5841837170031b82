package app.listeners;

import common.util.AppUtils;
import com.brivovel.quicksave.activity.ViewVideoActivity;

import app.ui.LockDialog;
import p.p.c.Intrinsics;

/**
 * Counterpart of ViewVideoMoveRunnable: the source is the activity's currentPath at run time and
 * the destination base comes from AppUtils.getHiddenDir.
 */
public final class ViewVideoSaveRunnable implements Runnable {
    public final ViewVideoActivity activity;
    public final LockDialog bottomSheet;
    public final String outputPath;

    public ViewVideoSaveRunnable(LockDialog lockDialog, ViewVideoActivity viewVideoActivity, String outputPath) {
        this.bottomSheet = lockDialog;
        this.activity = viewVideoActivity;
        this.outputPath = outputPath;
    }


    @Override
    public final void run() {
        h.n.b.c bottomSheet = this.bottomSheet;
        ViewVideoActivity activity = this.activity;
        String outputPath = this.outputPath;
        int i = ViewVideoActivity.DEFAULT_VALUE;
        Intrinsics.e(bottomSheet, "$bottomSheetFragment");
        Intrinsics.e(activity, "this$0");
        Intrinsics.e(outputPath, "$outputPath");
        // The dialog is handled first, before the file work starts.
        bottomSheet.N0(false, false);
        // ViewVideoUnlockNavigator receives the activity and is handed over with the paths.
        AppUtils.moveFile(activity, activity.currentPath, Intrinsics.j(AppUtils.getHiddenDir(activity), outputPath), new ViewVideoUnlockNavigator(activity));
    }
}
