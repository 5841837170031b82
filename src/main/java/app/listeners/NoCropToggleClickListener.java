/*
 * Click handler for NoCropPostActivity that swaps the bottom toolbars: the first bar is made
 * visible and the second hidden. Either step is skipped when its field is null.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.brivovel.quicksave.activity.NoCropPostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NoCropToggleClickListener implements View.OnClickListener {
    public final NoCropPostActivity activity;

    public NoCropToggleClickListener(NoCropPostActivity noCropPostActivity) {
        this.activity = noCropPostActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NoCropPostActivity this$0 = this.activity;
        int i = NoCropPostActivity.NO_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LinearLayout linearLayout = this$0.bottomBar;
        if (linearLayout != null) {
            // 0 is View.VISIBLE and 8 is View.GONE. A null bottomBarSecond returns early, so only
            // the first bar changes.
            linearLayout.setVisibility(0);
        }
        LinearLayout linearLayout2 = this$0.bottomBarSecond;
        if (linearLayout2 == null) {
            return;
        }
        linearLayout2.setVisibility(8);
    }
}
