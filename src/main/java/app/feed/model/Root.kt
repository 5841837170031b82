package app.feed.model

import java.io.Serializable

/**
 * Java serialization of Root also writes data, so GraphData must be Serializable too.
 */
data class Root(var data: GraphData, var status: String):Serializable
