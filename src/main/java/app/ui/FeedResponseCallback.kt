package app.ui

import android.util.Log
import app.model.feed.FeedItem
import app.model.feed.FeedMediaItem
import app.model.feed.StatusResponse
import app.feed.model.Edge
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedResponseCallback(val feedFragment: InstaFeedFragment) :
    Callback<StatusResponse> {

    /**
     * Each page adds three FeedItems per post. For example, 4 well-formed edges append 12 items.
     */
    override fun onResponse(
        call: Call<StatusResponse>,
        response: Response<StatusResponse>
    ) {
        val list = ArrayList<FeedItem>()
        // If any link in this chain is null, cursor becomes the text "null", not null.
        try {
            feedFragment.cursor = response.body()
                ?.getData()
                ?.getUser()
                ?.getEdgeWebFeedTimeline()
                ?.getPageInfo()
                ?.end_cursor.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A response without a timeline returns before anything is appended.
        val timeline = response.body()
            ?.getData()
            ?.getUser()
            ?.getEdgeWebFeedTimeline() ?: return
        for (item in timeline.getEdges()) {
            // Each edge has its own try, so a malformed post is logged and skipped while the rest
            // are still appended.
            try {
                var mediaItems = ArrayList<FeedMediaItem>()
                // Posts with sidecar children go through getCarouselMedia. Any other post yields
                // exactly one media item.
                val edgeSidecarToChildren = item?.getNode()?.getEdgeSidecarToChildren()
                if (edgeSidecarToChildren != null) {
                    mediaItems = feedFragment.getCarouselMedia(item)
                } else {

                    val isVideo = item.getNode()?.getIsVideo()!!
                    // Videos use the video URL and other posts use the display URL. A null URL
                    // becomes "".
                    val videoUrl = if (isVideo) {
                        item.getNode()?.getVideoUrl()
                    } else {
                        item.getNode()?.getDisplayUrl()
                    } ?: ""

                    val nextVideoUrl = item.getNode()?.getDisplayUrl()


                    mediaItems.add(FeedMediaItem(videoUrl, isVideo, nextVideoUrl!!))
                }
                val graphEdges = ArrayList<Edge>()
                // All three items are built before any add; a post with no caption edge gets an
                // empty caption. They share one mediaItems list and differ only in the last value:
                // 0, 1, 2.
                val feedItem = FeedItem(
                    graphEdges,
                    item.getNode()!!.getOwner().getProfilePicUrl(),
                    item.getNode()!!.getOwner().getUsername(),
                    mediaItems,
                    item.getNode()!!.getEdgeMediaPreviewLike().getCount().toString(),
                    item.getNode()!!.getEdgeMediaToCaption().getEdges().getOrNull(0)?.getNode()
                        ?.getText() ?: "",
                    0
                )
                val graphEdges2 = ArrayList<Edge>()
                val feedItem2 = FeedItem(
                    graphEdges2,
                    item.getNode()!!.getOwner().getProfilePicUrl(),
                    item.getNode()!!.getOwner().getUsername(),
                    mediaItems,
                    item.getNode()!!.getEdgeMediaPreviewLike().getCount().toString(),
                    item.getNode()!!.getEdgeMediaToCaption().getEdges().getOrNull(0)?.getNode()
                        ?.getText() ?: "",
                    1
                )
                val graphEdges3 = ArrayList<Edge>()
                // The append order is 2, then 0, then 1.
                list.add(
                    FeedItem(
                        graphEdges3,
                        item.getNode()!!.getOwner().getProfilePicUrl(),
                        item.getNode()!!.getOwner().getUsername(),
                        mediaItems,
                        item.getNode()!!.getEdgeMediaPreviewLike().getCount().toString(),
                        item.getNode()!!.getEdgeMediaToCaption().getEdges().getOrNull(0)?.getNode()
                            ?.getText() ?: "",
                        2
                    )
                )
                list.add(feedItem)
                list.add(feedItem2)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
        // Ends with the loader row that the next page replaces, as in FeedCallback.
        list.add(FeedItem(ArrayList(), "", "", ArrayList(), "", "", 5))
        // The list is appended once per response. A null objectAdapter discards it.
        feedFragment.objectAdapter?.appendFeed(list)
    }

    /**
     * On failure the call is only logged and cursor keeps its previous value.
     */
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        Log.e("requestFeedData", t.message.toString())
    }
}
