/*
 * Serializable account summary holding an id, picture URL, username and two viewer-relationship
 * flags.
 */
package app.model

import java.io.Serializable

data class Owner(
    var id: String,
    var profile_pic_url: String,
    var username: String,
    var followed_by_viewer: Boolean,
    var requested_by_viewer: Boolean
) : Serializable
