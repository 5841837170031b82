package app.model.key

/**
 * One page of a user's posts (api/v1/feed/user/{uid}/), read with a LOWER_CASE_WITH_UNDERSCORES
 * Gson; nextMaxId asks for the next page.
 */
data class FeedResponse(val items: List<Item>?, val moreAvailable: Boolean?, val nextMaxId: String?)

/** A post or story item: its image sizes and, for a video, its video files. */
data class Item(val imageVersions2: ImageVersions2?, val videoVersions: List<ImageCandidate>?)

data class ImageVersions2(val candidates: List<ImageCandidate>?)

data class ImageCandidate(val url: String)

/** A profile grid cell: the picture's URL and, for a video, its files. */
data class FeedItem2(val imageVersions2: String?, val videoVersion: List<ImageCandidate>?)

/** The paging state of a user's posts. */
data class FeedPage(val items: List<Item>?, val hasNextPage: Boolean?, val nextCursor: String?)

object StringUtils {
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
