package app.ui.decor

import android.graphics.Paint
import j.i.e.d0.f0.h_2

abstract class LabelDecorator(val text: String) : Decorator {

    fun measureTextHeight(paint: Paint): Float {
        val metrics = paint.fontMetrics
        return metrics.descent - metrics.ascent
    }

    fun getInnerPadding(): Float {
        return h_2.a1(2F)
    }

}
