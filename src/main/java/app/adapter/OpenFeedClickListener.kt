/*
 * Handles a tap on a feed caption row. It first logs an analytics event, then passes the item's
 * post list to the hosting activity.
 */
package app.adapter

import common.util.AppUtils
import android.view.View

import app.data.PrefsManager
import app.model.feed.FeedItem

import com.brivovel.quicksave.activity.HomeFeedActivity
import app.listeners.StartupActivity

/**
 * The holder's context must be a StartupActivity. Otherwise both casts in onClick throw
 * ClassCastException.
 */
class OpenFeedClickListener(val holder: FeedAdapter2.CaptionViewHolder, val feedItem: FeedItem) : View.OnClickListener {

    override fun onClick(view: View?) {
        val context = holder.itemView.context
        if (PrefsManager.instance == null) {
            synchronized(PrefsManager::class.java) {
                if (PrefsManager.instance == null) {
                    PrefsManager.instance = PrefsManager(null)
                }
            }
        }
        // The bundle is built from the context and the shared PrefsManager, which is created above
        // if absent. The event name is then added to the bundle as both key and value before the
        // event is logged under that same name.
        val bundle = AppUtils.getAnalyticsBundle(context, PrefsManager.instance)
        bundle.putString("NativeInstaDownlaod", "NativeInstaDownlaod")

        (holder.itemView.context as StartupActivity).analytics.logEvent("NativeInstaDownlaod", bundle)

        (holder.itemView.context as StartupActivity).sendPostToFragment(feedItem.postList)
    }

}
