/*
 * Titled list of quote strings; toString prints the label "Captions".
 */
package app.model

import java.util.ArrayList

data class CaptionEntry(
    val title: String,
    val quotes: ArrayList<String>
) {
    override fun toString(): String = "Captions(title=$title, quotes=$quotes)"
}
