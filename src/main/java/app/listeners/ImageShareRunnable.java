/*
 * Runnable that closes the lock dialog and then moves the image currently shown in
 * ViewImageActivity into the app's hidden directory under the given name. A ViewImageNavListener
 * is passed as the move callback.
 */
package app.listeners;

import common.util.AppUtils;
import com.brivovel.quicksave.activity.ViewImageActivity;

import app.ui.LockDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ImageShareRunnable implements Runnable {
    public final LockDialog bottomSheetFragment;
    public final ViewImageActivity activity;
    /**
     * Name appended to the hidden directory to form the destination path.
     */
    public final String outputPath;

    public ImageShareRunnable(LockDialog bottomSheetFragment, ViewImageActivity activity, String outputPath) {
        this.bottomSheetFragment = bottomSheetFragment;
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public final void run() {
        androidx.fragment.app.DialogFragment bottomSheetFragment = this.bottomSheetFragment;
        ViewImageActivity activity = this.activity;
        String outputPath = this.outputPath;
        int i = ViewImageActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(bottomSheetFragment, "$bottomSheetFragment");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outputPath, "$outputPath");
        // The dialog is dismissed first, before the file move is started.
        bottomSheetFragment.dismiss();
        // The destination is a plain string concatenation of the hidden directory and outputPath,
        // so no separator is inserted between them.
        AppUtils.moveFile(
                activity,
                activity.currentPath,
                Intrinsics.stringPlus(AppUtils.getHiddenDir(activity), outputPath),
                new ViewImageNavListener(activity));
    }
}
