/*
 * Back button handler for the video viewer that forwards the click to the activity's back
 * dispatcher. Enabled back callbacks run first, and the default back action runs only if none is
 * enabled.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.brivovel.quicksave.activity.VideoViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoBackClickListener implements View.OnClickListener {
    public final VideoViewActivity activity;

    public VideoBackClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        int i = VideoViewActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
