package app.ui.decor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import j.i.e.d0.f0.h_2

class DotDecorator : Decorator {
    override fun draw(paint: Paint, viewBounds: RectF, canvas: Canvas) {
        val size = h_2.a1(4F)
        canvas.drawCircle(viewBounds.right - size / 2, viewBounds.top + size / 2, size, paint)
    }
}
