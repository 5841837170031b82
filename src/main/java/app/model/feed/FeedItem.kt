/*
 * Groups Edge stories, user name and image, FeedMediaItem posts, likes text, a nullable caption
 * and an Int type.
 */
package app.model.feed

import app.feed.model.Edge

data class FeedItem(
    var stories: ArrayList<Edge>,
    var userImage: String,
    var userName: String,
    var postList: ArrayList<FeedMediaItem>,
    var likes: String,
    var caption:String?,
    var type:Int
)
