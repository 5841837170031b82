/*
 * On click, fades the clicked view out and hands the animation's callbacks to
 * ViewRemovingAnimationListener, which gets both the activity and that same view.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.brivovel.quicksave.activity.HashTagActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HashTagFadeClickListener implements View.OnClickListener {
    public final HashTagActivity activity;

    public HashTagFadeClickListener(HashTagActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        HashTagActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Alpha runs from fully opaque (1.0) to fully transparent (0.0), over a duration of 250
        // milliseconds.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration((long) 250);
        // The listener is set before startAnimation so that it receives the start event too.
        alphaAnimation.setAnimationListener(new ViewRemovingAnimationListener(activity, view));
        view.startAnimation(alphaAnimation);
    }
}
