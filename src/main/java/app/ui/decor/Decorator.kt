/*
 * Contract for a mark painted onto a canvas with the caller's paint and view bounds.
 */
package app.ui.decor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

interface Decorator {
    companion object {
        const val defaultValue = 0
    }

    fun draw(paint: Paint, viewBounds: RectF, canvas: Canvas)
}
