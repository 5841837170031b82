/*
 * Fills the story screen from a reels-tray response. A failure clears the refresh spinner and
 * loading view and shows a toast. A successful response rebuilds the screen's story list, stores
 * it in StoryListHolder and attaches a new StoryAdapter.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import app.MediaUrls
import app.StoryListHolder
import app.adapter.StoryAdapter
import app.feed.model.Root
import com.brivovel.quicksave.activity.StoryActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoryReelsCallback(val storyActivity: StoryActivity) : Callback<Root> {

    override fun onFailure(call: Call<Root>, t: Throwable) {
        storyActivity.swipeRefresh?.isRefreshing = false
        storyActivity.loadingAnimation?.visibility = View.GONE
        Toast.makeText(storyActivity, "Failed to load stories", Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(call: Call<Root>, response: Response<Root>) {
        // The refresh spinner stops for every response. The loading view is hidden only when edges
        // are found, so an unsuccessful response or missing edges leaves it shown.
        storyActivity.swipeRefresh?.isRefreshing = false
        if (response.isSuccessful) {
            val respond = response.body()
            try {
                val mainEdges =
                    respond?.data?.user?.feed_reels_tray?.edge_reels_tray_to_reel?.edges
                if (mainEdges != null) {
                    storyActivity.storyList = ArrayList()
                    var count = 0
                    for (i in mainEdges) {
                        count++
                        storyActivity.storyList.add(i)
                        // When MediaUrls.currentDir is the string false, a null entry follows the
                        // 2nd and 10th edges. Example: 12 edges give 14 entries, with nulls at
                        // indexes 2 and 11.
                        if (MediaUrls.currentDir == "false") {
                            if (count == 2 || count == 10)
                                storyActivity.storyList.add(null)
                        }
                    }
                    StoryListHolder.setStoryList(storyActivity.storyList)

                    storyActivity.storyAdapter =
                        StoryAdapter(storyActivity.storyList)
                    storyActivity.storiesList?.adapter = storyActivity.storyAdapter
                    storyActivity.searchCard?.visibility = View.VISIBLE
                    storyActivity.loadingAnimation?.visibility = View.GONE
                    storyActivity.storiesList?.visibility = View.VISIBLE
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

}
