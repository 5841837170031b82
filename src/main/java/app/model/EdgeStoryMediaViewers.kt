/*
 * Serializable viewer count, a PageInfo, and an untyped list of edges.
 */
package app.model

import java.io.Serializable

data class EdgeStoryMediaViewers(
    var count: Int,
    var page_info: PageInfo,
    var edges: List<Any>
) : Serializable
