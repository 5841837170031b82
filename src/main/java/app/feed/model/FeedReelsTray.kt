/*
 * Serializable wrapper around one EdgeReelsTrayToReel, which in turn holds the Edge list.
 */
package app.feed.model

import java.io.Serializable

data class FeedReelsTray(
    var edge_reels_tray_to_reel: EdgeReelsTrayToReel
) : Serializable
