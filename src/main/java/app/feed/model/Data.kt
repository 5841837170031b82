/*
 * Serializable wrapper holding one mutable user field of type ReelsTrayHolder.
 */
package app.feed.model

import java.io.Serializable

data class Data(
    var user: ReelsTrayHolder
) : Serializable
