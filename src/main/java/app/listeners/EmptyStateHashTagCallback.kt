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
 * Same as HashTagResultCallback, but it also hides the empty-state image and text, and on failure
 * it calls dismissHashTagScreen instead of closeActivity.
 */
public class EmptyStateHashTagCallback(private val activity: HashTagActivity) : ApiCallback() {
    override fun onSuccess(result: Any?) {
        val response = result as HashtagResponse?
        try {
            activity.loadingLayout?.visibility = View.VISIBLE
            activity.emptyImageView?.visibility = View.GONE
            activity.emptyTextView?.visibility = View.GONE
            activity.hashtagContainer?.removeAllViews()
            activity.submitScore(Milestone.HASHTAGS_GENERATED, "")
            // A null response throws here and lands in the catch below.
            for (tag in response!!.data) {
                HashTagActivity.addHashtagView(activity, tag)
            }

        } catch (ignore: Exception) {
            activity.snackbarLayout?.let {
                Snackbar.make(
                    it,
                    activity.getString(R.string.something_went_wrong),
                    Snackbar.LENGTH_SHORT
                ).k()
            }
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ HashTagActivity.closeActivity(activity) }, 300)

        }
    }

    override fun onFailure(result: ApiResult) {
        activity.snackbarLayout?.let {
            Snackbar.make(
                it,
                activity.getString(R.string.something_went_wrong),
                Snackbar.LENGTH_SHORT
            ).k()
        }
        // Dismissal runs 300 ms later on the main looper.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ HashTagActivity.dismissHashTagScreen(activity) }, 300)
    }

}
