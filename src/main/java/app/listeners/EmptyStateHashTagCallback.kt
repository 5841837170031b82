/*
 * Handles the hashtag API reply for HashTagActivity when results arrive on the empty analysing
 * screen. On success it shows the hashtag layout, hides the animation and text, clears the chips,
 * records the HASHTAGS_GENERATED milestone and adds a chip per returned tag. An exception in that
 * path, or an API failure, shows a short snackbar and posts a runnable to the main looper 300 ms
 * later.
 */
package app.listeners

import android.os.Handler
import android.os.Looper
import android.view.View
import app.Milestone
import app.api.ApiCallback
import app.api.ApiResult
import app.hashtag.HashtagResponse
import com.google.android.material.snackbar.Snackbar
import com.brivovel.quicksave.activity.HashTagActivity
import instagram.photo.video.downloader.R

/**
 * Same as HashTagResultCallback, but it also hides the analysing animation and text, and on failure
 * it posts DismissHashTagRunnable instead of CloseHashTagRunnable.
 */
public class EmptyStateHashTagCallback(private val activity: HashTagActivity) : ApiCallback() {
    override fun onSuccess(result: Any?) {
        val response = result as HashtagResponse?
        try {
            activity.hashtagsLayout?.visibility = View.VISIBLE
            activity.animationView?.visibility = View.GONE
            activity.analysingText?.visibility = View.GONE
            // Clearing first makes a new response replace the earlier chips instead of adding to
            // them.
            activity.chipGroup?.removeAllViews()
            activity.submitScore(Milestone.HASHTAGS_GENERATED, "")
            // A null response throws here and ends in the catch block. Any chips added before a
            // failure stay on screen.
            for (tag in response!!.data) {
                HashTagActivity.addHashtagChip(activity, tag)
            }

        } catch (ignore: Exception) {
            // If rootLayout is null the snackbar is skipped, but the delayed runnable is still
            // posted.
            activity.rootLayout?.let {
                Snackbar.make(
                    it,
                    activity.getString(R.string.something_went_wrong),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            // The Handler is bound to the main looper, so the runnable runs on the UI thread
            // whatever thread delivered the callback.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(CloseHashTagRunnable(activity), 300)

        }
    }

    override fun onFailure(result: ApiResult) {
        activity.rootLayout?.let {
            Snackbar.make(
                it,
                activity.getString(R.string.something_went_wrong),
                Snackbar.LENGTH_SHORT
            ).show()
        }
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(DismissHashTagRunnable(activity), 300)
    }

}
