/*
 * Draws a small filled dot at the top-right corner of the view bounds.
 */
package app.ui.decor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import common.util.AppUtils

class DotDecorator : Decorator {
    override fun draw(paint: Paint, viewBounds: RectF, canvas: Canvas) {
        val size = AppUtils.dpToPx(4F)
        // The radius is 4dp and the centre sits 2dp in from each edge, so part of the dot lies
        // outside the bounds.
        canvas.drawCircle(viewBounds.right - size / 2, viewBounds.top + size / 2, size, paint)
    }
}
