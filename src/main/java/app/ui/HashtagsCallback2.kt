/*
 * Handles the result of a hashtag request made for CloudSyncFragment. On failure it only shows a
 * short snackbar. On success it shows the hashtag area, hides the loading animation and text, and
 * clears old chips. It then calls loadLeaderboard with HASHTAGS_GENERATED and adds one chip per
 * returned hashtag. Any exception on the success path ends in the same snackbar as a failure.
 */
package app.ui

import android.view.View
import app.api.ApiCallback
import app.api.ApiResult
import app.Milestone
import app.hashtag.HashtagResponse
import com.google.android.material.snackbar.Snackbar
import instagram.photo.video.downloader.R

internal class HashtagsCallback2(private val hashtagFragment: CloudSyncFragment) :
    ApiCallback() {
    override fun onFailure(apiResult: ApiResult) {
        hashtagFragment.rootLayout?.let {
            Snackbar.make(
                it,
                hashtagFragment.getString(R.string.something_went_wrong),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    override fun onSuccess(response: Any?) {
        // The cast is to a nullable type, so a null response passes here and only fails at the !!
        // in the loop, which the catch below turns into the error snackbar.
        val hashtagResponse = response as HashtagResponse?
        try {
            hashtagFragment.rlHashtags?.visibility = View.VISIBLE
            hashtagFragment.animationView?.visibility = View.GONE
            hashtagFragment.tvAnalysing?.visibility = View.GONE
            // Old chips are removed first so that a repeated request replaces the hashtags instead
            // of appending to them.
            hashtagFragment.chipGroup?.removeAllViews()
            hashtagFragment.loadLeaderboard(Milestone.HASHTAGS_GENERATED, "")
            for (hashtag in hashtagResponse!!.data) {
                hashtagFragment.addHashtagChip(hashtag)
            }
        } catch (ex: Exception) {
            hashtagFragment.rootLayout?.let {
                Snackbar.make(
                    it,
                    hashtagFragment.getString(R.string.something_went_wrong),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

}
