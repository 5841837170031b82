/*
 * On a tap of a feed item, logs a NativeInstaDownlaod analytics event and hands the item's
 * postList to the hosting activity through sendPostToFragment. The item view's context must be a
 * StartupActivity for both casts.
 */
package app.adapter

import common.util.AppUtils
import android.view.View

import com.brivovel.quicksave.activity.HomeFeedActivity
import app.listeners.StartupActivity

import app.data.PrefsManager
import app.model.feed.FeedItem

class FeedItemClickListener(private val holder: FeedAdapter2.MediaViewHolder, private val feedItem: FeedItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        val bundle = AppUtils.getAnalyticsBundle(holder.itemView.context, PrefsManager.getInstance())
        bundle.putString("NativeInstaDownlaod","NativeInstaDownlaod")
        (holder.itemView.context as StartupActivity).analytics.logEvent("NativeInstaDownlaod",bundle)
        (holder.itemView.context as StartupActivity).sendPostToFragment(feedItem.postList)
    }
}
