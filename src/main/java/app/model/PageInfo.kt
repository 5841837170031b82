/*
 * Serializable pair of a next-page flag and an end cursor string.
 */
package app.model

import java.io.Serializable

data class PageInfo(
    var has_next_page: Boolean,
    var end_cursor: String
) : Serializable
