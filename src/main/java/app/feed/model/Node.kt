/*
 * Serializable node record: items holds untyped Any values, and user is the only nullable field.
 */
package app.feed.model

import java.io.Serializable

data class Node(
    var id: String,
    var items: List<Any>,
    var latest_reel_media: Int,
    var owner: Owner,
    var prefetch_count: Int,
    var __typename: String,
    var user: User?
) : Serializable
