/*
 * Runnable that closes the LockDialog, then moves the file at the activity's currentPath into the
 * hidden directory under outputPath, with ViewVideoUnlockNavigator passed as the move callback.
 */
package app.listeners;

import common.util.AppUtils;
import com.brivovel.quicksave.activity.ViewVideoActivity;

import app.ui.LockDialog;
import kotlin.jvm.internal.Intrinsics;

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
        androidx.fragment.app.DialogFragment bottomSheet = this.bottomSheet;
        ViewVideoActivity activity = this.activity;
        String outputPath = this.outputPath;
        int i = ViewVideoActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(bottomSheet, "$bottomSheetFragment");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outputPath, "$outputPath");
        // The dialog closes before moveFile is called.
        bottomSheet.dismiss();
        // currentPath is read when run executes, not at construction, so a path changed in between
        // is the one moved. The target is getHiddenDir joined directly to outputPath, so one of
        // them must supply the slash.
        AppUtils.moveFile(activity, activity.currentPath, Intrinsics.stringPlus(AppUtils.getHiddenDir(activity), outputPath), new ViewVideoUnlockNavigator(activity));
    }
}
