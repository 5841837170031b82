/*
 * Serializable reel entry that groups owner, user and items with timing and capability flags.
 */
package app.model

import java.io.Serializable

/**
 * Java serialization also writes owner, user and items, so their runtime types must be
 * Serializable.
 */
data class ReelMedia(
    var __typename: String,
    var id: String,
    var latest_reel_media: Int,
    var can_reply: Boolean,
    var owner: Owner,
    var can_reshare: Boolean,
    var expiring_at: Int,
    var has_besties_media: String,
    var has_pride_media: Boolean,
    var seen: String,
    var user: User,
    var items: List<Items>
) : Serializable
