/*
 * Serializable, mutable height and width pair, both held as integers.
 */
package app.model

import java.io.Serializable

data class Dimensions(
    var height: Int,
    var width: Int
) : Serializable
