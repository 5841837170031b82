/*
 * Handles the result of a hashtag request for a CloudSyncFragment. On success it shows the hashtag
 * layout, clears old chips, calls loadLeaderboard with HASHTAGS_GENERATED and adds one chip per
 * returned tag; a failure, or any exception on that path, shows a short error snackbar.
 */
package app.ui

import app.Milestone
import app.api.ApiCallback
import app.api.ApiResult
import app.hashtag.HashtagResponse
import com.google.android.material.snackbar.Snackbar
import instagram.photo.video.downloader.R

class HashtagsCallback(val owner: CloudSyncFragment) : ApiCallback() {
    override fun onSuccess(dataObject: Any?) {
        // A null response makes response!! throw inside the try, so it ends in the error snackbar.
        val response: HashtagResponse? = dataObject as HashtagResponse?
        try {
            val layout = owner.rlHashtags
            if (layout != null) {
                layout.setVisibility(0)
            }
            val group = owner.chipGroup
            if (group != null) {
                group.removeAllViews()
            }
            owner.loadLeaderboard(Milestone.HASHTAGS_GENERATED, "")
            for (element in response!!.data) {
                owner.addHashtagChip(element)
            }
        } catch (exception: Exception) {
            val viewGroup = owner.rlHashtag
            if (viewGroup != null) {
                // -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(viewGroup, owner.getString(R.string.something_went_wrong), -1).show()
            }
        }
    }

    override fun onFailure(result: ApiResult?) {
        val viewGroup = owner.rlHashtag
        if (viewGroup != null) {
            Snackbar.make(viewGroup, owner.getString(R.string.something_went_wrong), -1).show()
        }
    }
}
