/*
 * A Decorator whose draw leaves the canvas untouched.
 */
package app.ui.decor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

class EmptyDecorator : Decorator {
    override fun draw(paint: Paint, viewBounds: RectF, canvas: Canvas) {
        // ignore; do nothing
    }
}
