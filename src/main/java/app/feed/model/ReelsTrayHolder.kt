/*
 * Wraps one FeedReelsTray, which must also be Serializable for Java serialization to succeed.
 */
package app.feed.model

import java.io.Serializable

data class ReelsTrayHolder(var feed_reels_tray:FeedReelsTray):Serializable {
    override fun toString(): String = "User(feed_reels_tray=${feed_reels_tray})"
}
