/*
 * Status string with a list of CaptionEntry items, printed as "Caption".
 */
package app.model

import java.util.ArrayList

data class CaptionGroup(
    val status: String,
    val captions: ArrayList<CaptionEntry>
) {
    override fun toString(): String = "Caption(status=$status, Captions=$captions)"
}
