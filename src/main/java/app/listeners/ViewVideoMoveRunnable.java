/*
 * Runnable that closes the UnlockDialogFragment and then moves the file at the captured path into
 * the save directory under outputPath, with UnlockToastCallback passed to the move.
 */
package app.listeners;

import common.util.AppUtils;
import com.brivovel.quicksave.activity.ViewVideoActivity;

import app.ui.UnlockDialogFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Counterpart of ViewVideoSaveRunnable: the source is the path captured at construction and the
 * destination base comes from AppUtils.getSaveDir.
 */
public final class ViewVideoMoveRunnable implements Runnable {
    public final ViewVideoActivity activity;
    public final UnlockDialogFragment bottomSheet;
    public final String outputPath;
    public final String path;

    public ViewVideoMoveRunnable(UnlockDialogFragment unlockDialog, ViewVideoActivity viewVideoActivity, String path, String outputPath) {
        this.bottomSheet = unlockDialog;
        this.activity = viewVideoActivity;
        this.path = path;
        this.outputPath = outputPath;
    }


    @Override
    public final void run() {
        androidx.fragment.app.DialogFragment bottomSheet = this.bottomSheet;
        ViewVideoActivity activity = this.activity;
        String path = this.path;
        String outputPath = this.outputPath;
        // All four captured values must be non-null, or run throws before the dialog is dismissed.
        Intrinsics.checkNotNullParameter(bottomSheet, "$bottomSheetFragment");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(path, "$path");
        Intrinsics.checkNotNullParameter(outputPath, "$outputPath");
        // The dialog is dismissed before moveFile is called, so it closes whatever the move then
        // does.
        bottomSheet.dismiss();
        // stringPlus joins the parts with no separator, so one part must supply the slash; for
        // example, directory /x and name /v.mp4 give /x/v.mp4.
        AppUtils.moveFile(activity, path, Intrinsics.stringPlus(AppUtils.getSaveDir(activity), outputPath), new UnlockToastCallback(activity));
    }
}
