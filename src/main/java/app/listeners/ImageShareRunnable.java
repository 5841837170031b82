package app.listeners;

import com.brivovel.quicksave.activity.ViewImageActivity;

import app.ui.LockDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ImageShareRunnable implements Runnable {
    public final LockDialog bottomSheetFragment;
    public final ViewImageActivity activity;
    public final String outputPath;

    public ImageShareRunnable(LockDialog bottomSheetFragment, ViewImageActivity activity, String outputPath) {
        this.bottomSheetFragment = bottomSheetFragment;
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public final void run() {
        h.n.b.c bottomSheetFragment = this.bottomSheetFragment;
        ViewImageActivity activity = this.activity;
        String outputPath = this.outputPath;
        int i = ViewImageActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(bottomSheetFragment, "$bottomSheetFragment");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(outputPath, "$outputPath");
        bottomSheetFragment.N0(false, false);
        j.i.e.d0.f0.h_2.C0(
                activity,
                activity.currentPath,
                Intrinsics.stringPlus(j.i.e.d0.f0.h_2.U(activity), outputPath),
                new ViewImageNavListener(activity));
    }
}
