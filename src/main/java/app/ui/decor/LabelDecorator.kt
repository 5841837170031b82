/*
 * Base for text decorators, which supplies the text, the full font height and a 2dp inner padding.
 */
package app.ui.decor

import android.graphics.Paint
import common.util.AppUtils

abstract class LabelDecorator(val text: String) : Decorator {

    /**
     * Ascent is negative, so descent minus ascent gives the full line height.
     */
    fun measureTextHeight(paint: Paint): Float {
        val metrics = paint.fontMetrics
        return metrics.descent - metrics.ascent
    }

    fun getInnerPadding(): Float {
        return AppUtils.dpToPx(2F)
    }

}
