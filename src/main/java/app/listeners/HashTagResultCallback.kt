/*
 * Handles the hashtag API reply for HashTagActivity without touching any loading indicator.
 * Success shows hashtagsLayout, clears chipGroup, records the HASHTAGS_GENERATED milestone and
 * calls addHashtagChip for each returned tag. A thrown exception in that path and an API failure
 * end the same way: a short snackbar on rootLayout, then CloseHashTagRunnable on the main looper
 * after 300 ms.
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

public class HashTagResultCallback(private val activity: HashTagActivity) : ApiCallback() {
    override fun onSuccess(result: Any?) {
        val response = result as HashtagResponse?
        try {
            activity.hashtagsLayout?.visibility = View.VISIBLE
            // Removing the old chips first means each response fully replaces the earlier list.
            activity.chipGroup?.removeAllViews()
            activity.submitScore(Milestone.HASHTAGS_GENERATED, "")
            // If response is null, the !! throws and control jumps to the catch below.
            for (tag in response!!.data) {
                HashTagActivity.addHashtagChip(activity, tag)
            }

        } catch (ignore: Exception) {
            activity.rootLayout?.let {
                Snackbar.make(
                    it,
                    activity.getString(R.string.something_went_wrong),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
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
        // The 300 ms delay leaves the snackbar on screen briefly before the close runs.
        handler.postDelayed(CloseHashTagRunnable(activity), 300)
    }

}
