/*
 * Fades the clicked view from fully opaque to transparent over 250 ms, then hands its removal to a
 * ViewRemovalListener built from the fragment and that view.
 */
package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;

import kotlin.jvm.internal.Intrinsics;

public final class FadeOutClickListener implements View.OnClickListener {
    public final CloudSyncFragment owner;

    public FadeOutClickListener(CloudSyncFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CloudSyncFragment cloudSyncFragment = this.owner;
        int i2 = CloudSyncFragment.NO_FLAGS;
        Intrinsics.checkNotNullParameter(cloudSyncFragment, "this$0");
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(250);
        // The listener is attached before startAnimation so that it sees the whole run, including
        // the end.
        alphaAnimation.setAnimationListener(new ViewRemovalListener(cloudSyncFragment, view));
        view.startAnimation(alphaAnimation);
    }
}
