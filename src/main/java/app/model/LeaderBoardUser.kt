/*
 * Mutable leaderboard row; text fields are nullable but default to empty strings, and points is
 * stored as text.
 */
package app.model

data class LeaderBoardUser(
    var image: String? = "",
    var username: String? = "",
    var name: String? = "",
    var points: String? = "",
    var deviceId: String? = "",
    var isGoldMember : Boolean = false
)
