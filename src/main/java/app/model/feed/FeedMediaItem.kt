/*
 * One media entry with a url, a video flag and a separate imageurl string.
 */
package app.model.feed

data class FeedMediaItem(
    var url: String,
    var isVideo: Boolean,
    var imageurl: String
)
