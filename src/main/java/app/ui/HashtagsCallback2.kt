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
    override fun onError(apiResult: ApiResult) {
        hashtagFragment.rootLayout?.let {
            Snackbar.make(
                it,
                hashtagFragment.getString(R.string.something_went_wrong),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    override fun onResponse(response: Any?) {
        val hashtagResponse = response as HashtagResponse?
        try {
            hashtagFragment.resultLayout?.visibility = View.VISIBLE
            hashtagFragment.emptyImage?.visibility = View.GONE
            hashtagFragment.emptyText?.visibility = View.GONE
            hashtagFragment.hashtagContainer?.removeAllViews()
            hashtagFragment.updateMilestone(Milestone.HASHTAGS_GENERATED, "")
            for (hashtag in hashtagResponse!!.data) {
                hashtagFragment.addHashtag(hashtag)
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
