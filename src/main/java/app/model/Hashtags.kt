/*
 * Immutable data class that wraps a single ArrayList of Tags values.
 */
package app.model

import java.util.ArrayList

data class Hashtags(
    val tags: ArrayList<Tags>
)
