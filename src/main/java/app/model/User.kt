/*
 * Mutable user record that implements Serializable, so Java object streams can write it.
 */
package app.model

import java.io.Serializable

data class User(
        var id: String,
        var profile_pic_url : String,
        var username: String,
        var followed_by_viewer: Boolean,
        var requested_by_viewer: Boolean
) : Serializable {
}
