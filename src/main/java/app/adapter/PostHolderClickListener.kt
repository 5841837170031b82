/*
 * Handles a tap on a feed caption row the same way as the media-row listener: it ensures the
 * shared PrefsManager exists, builds an analytics bundle from it, logs a NativeInstaDownlaod
 * event, then passes the item's post list to the hosting StartupActivity.
 */
package app.adapter

import common.util.AppUtils
import android.view.View
import com.brivovel.quicksave.activity.HomeFeedActivity
import app.listeners.StartupActivity
import app.data.PrefsManager
import app.model.feed.FeedItem

class PostHolderClickListener(private val holder: FeedAdapter2.CaptionViewHolder, private val feedItem: FeedItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = holder.itemView.context
        // Creates the PrefsManager singleton once, checking again inside the lock so concurrent
        // callers don't each build one.
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        val bundle = AppUtils.getAnalyticsBundle(
            context,
            PrefsManager.instance
        )
        // The host context must be a StartupActivity (either home), or the casts below throw
        // ClassCastException.
        bundle.putString("NativeInstaDownlaod", "NativeInstaDownlaod")
        (holder.itemView.context as StartupActivity).analytics.logEvent("NativeInstaDownlaod", bundle)
        (holder.itemView.context as StartupActivity).sendPostToFragment(
            feedItem.postList
        )
    }
}
