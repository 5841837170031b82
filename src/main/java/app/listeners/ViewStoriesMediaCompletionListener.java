/*
 * Links MediaPlayer completion in ViewStoriesActivity to the forward control, where performClick
 * runs that view's click listener just as a tap would.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.brivovel.quicksave.activity.ViewStoriesActivity;

public final class ViewStoriesMediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ViewStoriesActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Moves on to the next story once playback ends.
        View nextButton = this.activity.viewForward;
        // If viewForward is null, the callback does nothing and the ended item stays on screen.
        if (nextButton != null) {
            nextButton.performClick();
        }
    }

    public ViewStoriesMediaCompletionListener(ViewStoriesActivity activity) {
        this.activity = activity;
    }
}
