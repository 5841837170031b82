package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.PointSystemActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The clicked view is not used; the click goes back as the system back does.
 */
public final class PointSystemSheetClickListener implements View.OnClickListener {
    public final PointSystemActivity activity;

    public PointSystemSheetClickListener(PointSystemActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        PointSystemActivity pointSystemActivity = this.activity;
        int i = PointSystemActivity.initialPage;
        Intrinsics.checkNotNullParameter(pointSystemActivity, "this$0");
        pointSystemActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
