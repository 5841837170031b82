/*
 * Displays the activity's current story item as the Runnable's work. It fills the progress bars up
 * to itemIndex, then plays the item's first video resource or, if it has none, loads its first
 * display image. Both branches store the chosen source URL in the activity's caption.
 */
package app.listeners

import android.view.View
import android.widget.ProgressBar
import androidx.core.view.children
import com.brivovel.quicksave.activity.ViewStoriesActivity
import com.bumptech.glide.Glide

class StoryPlaybackTask(private val activity: ViewStoriesActivity) : Runnable {
    override fun run() {
        // With no story items loaded, the run does nothing.
        if (activity.storyItems != null) {
            // reset every progress bar, then fill the ones up to the current item
            for (progressBar in activity.progressBarsLayout?.children!!) {
                (progressBar as ProgressBar).progress = 0
            }

            // With itemIndex 2, bars 0, 1 and 2 show 100 and the rest stay at 0. The layout needs
            // at least itemIndex + 1 bars.
            for (i in 0..activity.itemIndex) {
                (activity.progressBarsLayout?.getChildAt(i) as ProgressBar).progress = 100
            }

            // The previous video is stopped before the view switches to the new item.
            activity.storyVideo?.stopPlayback()
            try {
                // The video branch is chosen only when video resources exist and the list is not
                // empty; otherwise the item is treated as an image.
                if (activity.storyItems!![activity.itemIndex].video_resources != null &&
                    activity.storyItems!![activity.itemIndex].video_resources.isNotEmpty()
                ) {
                    if (!activity.isFinishing) {
                        activity.caption = activity.storyItems!![activity.itemIndex].video_resources[0].src
                        activity.storyVideo?.visibility = View.VISIBLE
                        activity.storyImage?.visibility = View.GONE
                        activity.loader?.visibility = View.GONE
                        activity.storyVideo?.setVideoPath(activity.storyItems!![activity.itemIndex].video_resources[0].src)
                        // The completion listener gets the activity, so the end of playback is
                        // handled there.
                        activity.storyVideo?.setOnCompletionListener(ViewStoriesMediaCompletionListener(activity))
                        activity.storyVideo?.start()
                    }
                } else {
                    // no video: show the image of the item instead
                    activity.caption = activity.storyItems!![activity.itemIndex].display_resources[0].src
                    activity.storyVideo?.visibility = View.GONE
                    activity.storyImage?.visibility = View.VISIBLE
                    activity.loader?.visibility = View.GONE
                    // The image load is skipped while the activity is finishing.
                    if (!activity.isFinishing) {
                        Glide.with(activity)
                            .load(activity.storyItems!![activity.itemIndex].display_resources[0].src)
                            .into(
                                activity.storyImage!!
                            )
                    }
                    return
                }
            } catch (e: Exception) {
                // Failures such as a missing display resource or a bad index are printed and end
                // the run without rethrowing.
                e.printStackTrace()
            }

        }
    }
}
