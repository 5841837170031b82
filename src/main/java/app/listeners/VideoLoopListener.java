/*
 * Completion listener that restarts the premium screen's videoView each time playback ends, so the
 * clip plays in a loop.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.brivovel.quicksave.activity.PremiumActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoLoopListener implements MediaPlayer.OnCompletionListener {
    public final PremiumActivity activity;

    public VideoLoopListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        PremiumActivity premiumActivity = this.activity;
        Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
        VideoView videoView = premiumActivity.videoView;
        // With no view there is nothing to restart, and the completion is ignored.
        if (videoView != null) {
            videoView.start();
        }
    }
}
