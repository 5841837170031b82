/*
 * On click, steps ViewStoriesActivity back to the previous story item and restarts playback for
 * it.
 */
package app.listeners;

import android.view.View;

import com.brivovel.quicksave.activity.ViewStoriesActivity;

public final class ViewStoriesPreviousClickListener implements View.OnClickListener {
    public final ViewStoriesActivity activity;

    @Override
    public final void onClick(View view) {
        ViewStoriesActivity activity = this.activity;
        if (activity.storyItems != null) {
            int index = activity.itemIndex;
            // At index 0 the click is ignored, so the index never goes below zero; for example,
            // index 2 becomes 1 and startPlayback plays item 1.
            if (index != 0) {
                index--;
                activity.itemIndex = index;
                activity.startPlayback();
            }
        }
    }

    public ViewStoriesPreviousClickListener(ViewStoriesActivity activity) {
        this.activity = activity;
    }
}
