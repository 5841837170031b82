/*
 * Click handler for the caption and hashtag screen. It sends a back press through the activity's
 * back dispatcher, so any enabled back callbacks get the press first and the default back handling
 * runs only when none is enabled.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.brivovel.quicksave.activity.CaptionHashtagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CaptionBackClickListener implements View.OnClickListener {
    /**
     * Screen whose back dispatcher receives the press.
     */
    public final CaptionHashtagActivity activity;

    public CaptionBackClickListener(CaptionHashtagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        int i = CaptionHashtagActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
