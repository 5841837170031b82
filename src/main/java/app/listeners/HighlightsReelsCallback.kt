/*
 * Collects media URLs from a Retrofit reels response into HighlightsActivity.storyUrls, then
 * triggers a progress update on the UI thread.
 */
package app.listeners

import app.model.reels.ReelsResponse
import com.brivovel.quicksave.activity.HighlightsActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

public class HighlightsReelsCallback(private val activity: HighlightsActivity) :
    Callback<ReelsResponse> {
    override fun onResponse(call: Call<ReelsResponse>, response: Response<ReelsResponse>) {
        // items of the first reel in the response
        var items = response.body()?.reels?.get(response.body()?.reels?.keys?.firstOrNull())?.items

        if (items != null) {
            // An empty list gives an empty range, so nothing is added but the runnable below still
            // runs.
            for (i in 0..items.size - 1) {
                // A video is preferred. An item that has both videoVersions and imageVersions2
                // adds only its first video URL.
                if (items[i].videoVersions != null) {
                    val videoUrl: String? =
                        items[i].videoVersions?.get(0)?.url
                    if (videoUrl != null) activity.storyUrls.add(videoUrl)
                } else {
                    if (items[i].imageVersions2 != null) {
                        val imageUrl = items[i].imageVersions2?.candidates?.get(0)?.url
                        if (imageUrl != null) activity.storyUrls.add(imageUrl)
                    }
                }

            }
            activity.runOnUiThread(HighlightsProgressRunnable(activity))
        }
    }


    /**
     * Network failures are ignored, so storyUrls stays unchanged and no progress runnable is
     * posted.
     */
    override fun onFailure(call: Call<ReelsResponse>, t: Throwable) {}
}
