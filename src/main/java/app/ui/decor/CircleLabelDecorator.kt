/*
 * Draws a text label over a filled circle centred near the top-right corner of the view bounds.
 */
package app.ui.decor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import common.util.AppUtils

class CircleLabelDecorator(val color: Int, text: String) : LabelDecorator(text) {

    override fun draw(paint: Paint, viewBounds: RectF, canvas: Canvas) {
        val width = paint.measureText(text, 0, text.length)
        val height = measureTextHeight(paint)

        val padding = getInnerPadding().coerceAtLeast(AppUtils.dpToPx(2F))

        val cx = viewBounds.right
        val cy = viewBounds.top

        // Example: text 20px wide and 12px tall with 4px padding gives a radius of 14.
        val size = width.coerceAtLeast(height) / 2 + padding

        // The centre is half a radius in from the corner, so part of the circle extends past the
        // bounds.
        val ox = cx - size / 2
        val oy = cy + size / 2
        canvas.drawCircle(ox, oy, size, paint)

        // The text is drawn in the label colour, then the paint's previous colour is put back.
        val prev = paint.color
        paint.color = color
        canvas.drawText(text, ox, oy + (measureTextHeight(paint) / 2 - paint.descent()), paint)
        paint.color = prev
    }

}
