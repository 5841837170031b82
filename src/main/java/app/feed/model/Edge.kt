/*
 * Serializable pairing of a Node with a thumbnail string, both mutable.
 */
package app.feed.model

import java.io.Serializable

data class Edge(
    var node: Node,
    var thumbnail: String
) : Serializable
