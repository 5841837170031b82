package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.PointSystemActivity;

import p.p.c.Intrinsics;

/**
 * The clicked view is not used; the click only reaches the activity's e_3 field.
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
        Intrinsics.e(pointSystemActivity, "this$0");
        pointSystemActivity.e_3.b();
    }
}
