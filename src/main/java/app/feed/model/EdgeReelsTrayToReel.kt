/*
 * Serializable container whose only field is a mutable list of Edge values.
 */
package app.feed.model

import java.io.Serializable

data class EdgeReelsTrayToReel(
    var edges: List<Edge>
) : Serializable
