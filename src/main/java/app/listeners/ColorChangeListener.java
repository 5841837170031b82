/*
 * Forwards each colour picked on a ColorSeekBar to the activity by painting its backgroundView
 * with that colour.
 */
package app.listeners;

import android.view.View;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.brivovel.quicksave.activity.NoCropPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ColorChangeListener implements ColorSeekBar.OnColorChangeListener {
    public final NoCropPostActivity activity;

    public ColorChangeListener(NoCropPostActivity noCropPostActivity) {
        this.activity = noCropPostActivity;
    }

    @Override
    public final void onColorChangeListener(int barPosition, int alphaBarPosition, int color) {
        NoCropPostActivity noCropPostActivity = this.activity;
        int noRequestCode = NoCropPostActivity.NO_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(noCropPostActivity, "this$0");
        View view = noCropPostActivity.backgroundView;
        // With no backgroundView the pick is dropped without error.
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }
}
