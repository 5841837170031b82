package app.discover.graphql

/**
 * A profile page's JSON ("<username>/?__a=1"). Field names map to the JSON's snake_case keys through
 * the callers' LOWER_CASE_WITH_UNDERSCORES Gson.
 */
data class DiscoverRootResponse(val graphql: Graphql?)

data class Graphql(val user: User?)

data class User(
    val id: String?,
    val username: String?,
    val fullName: String?,
    val profilePicUrlHd: String?,
    val biography: String?,
    val externalUrl: String?,
    val edgeFollow: EdgeFollow?,
    val edgeFollowedBy: EdgeFollowedBy?,
    val edgeOwnerToTimelineMedia: EdgeOwnerToTimelineMedia?
)

data class EdgeFollow(val count: Int?)

data class EdgeFollowedBy(val count: Int?)

data class EdgeOwnerToTimelineMedia(val count: Int?)
