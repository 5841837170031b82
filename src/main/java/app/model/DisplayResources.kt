/*
 * Serializable source string together with its configured width and height.
 */
package app.model

import java.io.Serializable

data class DisplayResources(
    var src: String,
    var config_width: Int,
    var config_height: Int
) : Serializable
