/*
 * Closes the unlock sheet and then moves the file at path into the app save directory under
 * outputPath, passing a ViewImageUnlockListener to the move.
 */
package app.listeners;

import common.util.AppUtils;
import app.ui.UnlockDialogFragment;

import com.brivovel.quicksave.activity.ViewImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveImageSheetRunnable implements Runnable {
    public final UnlockDialogFragment bottomSheetFragment;
    public final ViewImageActivity activity;
    public final String path;
    public final String outputPath;

    public SaveImageSheetRunnable(UnlockDialogFragment unlockDialogFragment, ViewImageActivity viewImageActivity, String path, String outputPath) {
        this.bottomSheetFragment = unlockDialogFragment;
        this.activity = viewImageActivity;
        this.path = path;
        this.outputPath = outputPath;
    }

    @Override
    public final void run() {
        androidx.fragment.app.DialogFragment fragment = this.bottomSheetFragment;
        ViewImageActivity viewImageActivity = this.activity;
        String sourcePath = this.path;
        String targetName = this.outputPath;
        Intrinsics.checkNotNullParameter(fragment, "$bottomSheetFragment");
        Intrinsics.checkNotNullParameter(viewImageActivity, "this$0");
        Intrinsics.checkNotNullParameter(sourcePath, "$path");
        Intrinsics.checkNotNullParameter(targetName, "$outputPath");
        // The sheet is dismissed first, so it is already gone when the move starts, whether or not
        // the move succeeds.
        fragment.dismiss();
        // The target is the save directory and outputPath joined as plain strings, with no
        // separator added; for example, "/x/" and "a.jpg" give "/x/a.jpg", so one of the two must
        // supply the slash.
        AppUtils.moveFile(viewImageActivity, sourcePath, Intrinsics.stringPlus(AppUtils.getSaveDir(viewImageActivity), targetName), new ViewImageUnlockListener(viewImageActivity));
    }
}
