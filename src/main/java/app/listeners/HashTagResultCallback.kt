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
 * Handles hashtag results by replacing the whole container contents; any failure shows a snackbar
 * and then closes the screen.
 */
public class HashTagResultCallback(private val activity: HashTagActivity) : ApiCallback() {
    override fun onSuccess(result: Any?) {
        val response = result as HashtagResponse?
        try {
            activity.loadingLayout?.visibility = View.VISIBLE
            // Old tags are cleared first, so a repeated result replaces the list instead of
            // appending to it.
            activity.hashtagContainer?.removeAllViews()
            activity.submitScore(Milestone.HASHTAGS_GENERATED, "")
            // A null response throws here and takes the catch path below.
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
            // Closing is posted 300 ms later on the main looper, not run at once.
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
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ HashTagActivity.closeActivity(activity) }, 300)
    }

}
