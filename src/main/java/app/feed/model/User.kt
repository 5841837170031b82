/*
 * Holds an account's id, username, profile picture URL, and viewer follow and request flags as a
 * mutable, Java-serializable data class.
 */
package app.feed.model

import java.io.Serializable

data class User(var id: String,
                var profile_pic_url: String,
                var username: String,
                var followed_by_viewer: Boolean,
                var requested_by_viewer: Boolean) : Serializable {
    /**
     * Replaces the generated toString, and its output is labelled UserX.
     */
    override fun toString(): String =
        "UserX(id=${id}, profile_pic_url=${profile_pic_url}, username=${username}, followed_by_viewer=${followed_by_viewer}, requested_by_viewer=${requested_by_viewer})"
}
