/*
 * Groups two integer values, a name and an Intent that may be null.
 */
package app.model

import android.content.Intent

data class Feature(
    var icon: Int,
    var watermark: Int,
    var name: String,
    var intent: Intent?
)
