/*
 * Draws a text label over a rounded rectangle centred near the top-right corner of the view
 * bounds, in the same way as the circle label.
 */
package app.ui.decor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import common.util.AppUtils

class RoundedLabelDecorator(val color: Int, text: String) : LabelDecorator(text) {

    /**
     * Reused by every draw call, so no rectangle is allocated per frame.
     */
    private val bounds = RectF()

    fun getOuterPadding(): Float {
        return AppUtils.dpToPx(3F)
    }

    override fun draw(paint: Paint, viewBounds: RectF, canvas: Canvas) {
        val width = paint.measureText(text, 0, text.length)
        val height = measureTextHeight(paint)

        val paddingHorizontal = getInnerPadding()
        val paddingVertical = getOuterPadding()

        val cx = viewBounds.right
        val cy = viewBounds.top

        // size only places the centre: it is half the larger text dimension plus the larger of the
        // two paddings.
        val size = width.coerceAtLeast(height) / 2 + paddingHorizontal.coerceAtLeast(paddingVertical)

        val ox = cx - size / 2
        val oy = cy + size / 2

        // The outer padding widens the rectangle and the inner padding heightens it; for example,
        // 20x12 text with 2px inner and 3px outer padding gives a 26x16 rectangle.
        bounds.set(ox - width / 2 - paddingVertical,
                oy - height / 2 - paddingHorizontal,
                ox + width / 2 + paddingVertical,
                oy + height / 2 + paddingHorizontal)
        canvas.drawRoundRect(bounds, AppUtils.dpToPx(8F), AppUtils.dpToPx(8F), paint)

        // The paint's previous colour is restored after the text so the caller's paint stays as it
        // was.
        val prev = paint.color
        paint.color = color
        canvas.drawText(text, ox, oy + (measureTextHeight(paint) / 2 - paint.descent()), paint)
        paint.color = prev
    }
}
