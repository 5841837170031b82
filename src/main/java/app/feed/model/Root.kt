package app.feed.model

import java.io.Serializable

/**
 * Java serialization of Root also writes data, so Data must be Serializable too.
 */
data class Root(var data: Data, var status: String):Serializable
