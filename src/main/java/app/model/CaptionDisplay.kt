/*
 * Immutable pairing of caption text with an integer image value.
 */
package app.model

data class CaptionDisplay(
    val caption: String,
    val image: Int
)
