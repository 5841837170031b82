/*
 * Serializable wrapper for a ReelMedia list; toString prints the label "Data".
 */
package app.model

import java.io.Serializable

data class ReelsData(
    var reels_media: List<ReelMedia>
) : Serializable {
    override fun toString(): String = "Data(reels_media=$reels_media)"
}
