/*
 * Mutable Serializable record of a video source with its width, height and MIME type.
 */
package app.model

import java.io.Serializable

data class VideoResources(
        var src: String,
        var config_width: Int,
        var config_height: Int,
        var mime_type: String,
        var profile: String
) : Serializable {
}
