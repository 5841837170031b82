package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.ViewVideoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The clicked view is not used; the click goes back as the system back does.
 */
public final class VideoViewSheetListener implements View.OnClickListener {
    public final ViewVideoActivity activity;

    public VideoViewSheetListener(ViewVideoActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        ViewVideoActivity viewVideoActivity = this.activity;
        int i = ViewVideoActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(viewVideoActivity, "this$0");
        viewVideoActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
