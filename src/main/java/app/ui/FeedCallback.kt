/*
 * Handles one page of home feed timeline data returned by Retrofit. It first stores the page's end
 * cursor on the fragment, so the next scroll request can continue from it. Each edge then becomes
 * a FeedItem of view type 0 that holds the post's media list, owner, like count and caption. A
 * type 4 item may be inserted, and a type 5 item is added at the end. The finished list is passed
 * to the fragment's adapter through appendFeed.
 */
package app.ui

import android.util.Log
import app.model.feed.FeedItem
import app.model.feed.FeedMediaItem
import app.model.feed.StatusResponse
import app.MediaUrls
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class FeedCallback(private val mFeedFragment: FeedFragment) : Callback<StatusResponse> {

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        // On network failure only the message is logged, so endCursor stays as it was and nothing
        // is appended.
        Log.e("requestFeedData", t.message.toString())
    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        val profileFeedItems = ArrayList<FeedItem>()
        // The cursor is read in its own try, so a missing cursor does not stop the edges from
        // being parsed; when any link of the chain is null, toString stores the text "null".
        try {
            val jsonObject = response.body()
            val feedEndCursor = jsonObject?.data?.user?.edgeWebFeedTimeline?.pageInfo?.end_cursor
            mFeedFragment.endCursor = feedEndCursor.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The !! throws when the timeline is absent, which jumps to the outer catch, so
            // nothing is appended, not even the type 5 item.
            val userTimeline = response.body()?.data?.user?.edgeWebFeedTimeline!!
            for (edge in userTimeline.edges) {
                // Each edge has its own try, so one malformed post is skipped without losing the
                // rest of the page.
                try {
                    var feedMediaItems = ArrayList<FeedMediaItem>()
                    // Carousel posts take their media list from collectSidecarMedia; any other
                    // post yields one FeedMediaItem whose first value is the video URL for videos
                    // and the display URL otherwise, falling back to "" when it is null.
                    if (edge?.node?.edgeSidecarToChildren != null) {
                        feedMediaItems = mFeedFragment.collectSidecarMedia(edge!!)
                    } else {
                        val isVideo = edge.node?.isVideo!!
                        val id = if (isVideo) edge.node?.videoUrl else edge.node?.displayUrl
                        feedMediaItems.add(FeedMediaItem(id ?: "", isVideo, edge.node?.displayUrl!!))
                    }
                    val node = edge.node
                    val profileImage1 = node.owner.profilePicUrl
                    val profileName1 = node.owner.username
                    val likesCount1 =  node.edgeMediaPreviewLike.count
                    // A post with no caption edges gets an empty caption.
                    val caption1 =  node.edgeMediaToCaption.edges.getOrNull(0)?.node?.text ?: ""
                    val profileImage =
                        FeedItem(
                            ArrayList(),
                            profileImage1,
                            profileName1,
                            feedMediaItems,
                            likesCount1.toString(),
                            caption1,
                            0
                        )
                    val profileFeedItem2 =  FeedItem(
                        ArrayList(),
                        profileImage1,
                        profileName1,
                        feedMediaItems,
                        likesCount1.toString(),
                        caption1,
                        1
                    )
                    val profileFeedItem1 =  FeedItem(
                        ArrayList(),
                        profileImage1,
                        profileName1,
                        feedMediaItems,
                        likesCount1.toString(),
                        caption1,
                        2
                    )
                    profileFeedItems.add(profileImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The type 4 item is inserted at index 2 only when more than three posts parsed and
            // MediaUrls.currentDir is the text "false": posts A, B, C, D become A, B, type 4, C,
            // D.
            if (profileFeedItems.size > 3) {
                if (MediaUrls.currentDir == "false") {
                    val profileFeedItem =
                        FeedItem(ArrayList(), "", "", ArrayList(), "", "", 4)
                    profileFeedItems.add(2, profileFeedItem)
                }
            }
            // The type 5 item is appended even when no edge parsed, so a page with zero posts
            // still adds one item.
            val profileFeedItem = FeedItem(ArrayList(), "", "", ArrayList(), "", "", 5)
            profileFeedItems.add(profileFeedItem)
            // If the fragment has no adapter yet, the built page is dropped.
            if (mFeedFragment.feedAdapter != null) {
                mFeedFragment.feedAdapter!!.appendFeed(profileFeedItems)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
