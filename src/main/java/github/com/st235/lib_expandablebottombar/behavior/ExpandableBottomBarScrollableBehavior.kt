/*
 * Moves a bottom bar with vertical nested scrolling, then snaps it fully shown or fully hidden.
 * onNestedScroll shifts translationY by the consumed scroll, clamped between 0 and the bar's
 * height plus its bottom margin, and records the last delta. onStopNestedScroll posts a snap task
 * on the main looper 500 ms later, and a new scroll or stop cancels that task. The animator,
 * hideRunnable and lastDeltaY fields are shared between these callbacks without synchronization.
 */
package github.com.st235.lib_expandablebottombar.behavior

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import app.view.animation.TranslationUpdateListener
import kotlin.math.abs

class ExpandableBottomBarScrollableBehavior<V : View> : ExpandableBottomBarBehavior<V> {
    private var animator: Animator? = null

    private val handler = Handler(Looper.getMainLooper())
    private var hideRunnable: Runnable? = null

    var lastDeltaY: Int? = null

    constructor() : super()

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Only vertical scrolls are accepted; returning false makes the coordinator skip the other
        // nested-scroll callbacks for that gesture.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout,
                                child: V,
                                target: View,
                                dxConsumed: Int,
                                dyConsumed: Int,
                                dxUnconsumed: Int,
                                dyUnconsumed: Int,
                                type: Int,
                                consumed: IntArray) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)

        // A resumed scroll cancels the pending snap, so the bar isn't snapped mid-gesture.
        hideRunnable?.let {
            handler.removeCallbacks(it)
            hideRunnable = null
        }
        
        // Any running snap animation is stopped so it can't overwrite the translation set below.
        cancelAnimation()
        lastDeltaY = dyConsumed

        // keep the translation between 0 and the bar's full offset
        val newTranslationY = child.translationY + dyConsumed.toFloat()
        val maxTranslationY = getBottomOffset(child)
        // Example: a bar 56 px tall with an 8 px bottom margin gives a maximum of 64. At
        // translationY 60, a consumed dy of 10 gives 70, which is clamped to 64, while a dy of -70
        // gives -10, which is clamped to 0.
        child.translationY = maxOf(0f, if (newTranslationY > maxTranslationY) maxTranslationY else newTranslationY)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout,
                                    child: V,
                                    target: View,
                                    @ViewCompat.NestedScrollType type: Int) {
        // A new stop replaces any earlier pending snap, so only the latest one runs.
        hideRunnable?.let {
            handler.removeCallbacks(it)
            hideRunnable = null
        }

        val finalHideRunnable = object : Runnable {
            override fun run() {
                val deltaY = lastDeltaY

                // Null means no nested scroll has been recorded yet, so nothing is snapped.
                if (deltaY != null) {
                    val offset = getBottomOffset(child) / 2

                    val scrollDown = deltaY < 0 && abs(child.translationY) < offset

                    val scrollUp = deltaY > 0 && abs(child.translationY) < offset

                    // Direction doesn't change the outcome. Any nonzero delta with the bar less
                    // than half hidden snaps it to 0, while a zero delta or a bar half or more
                    // hidden snaps it fully away. With an offset of 64, the threshold is 32, so
                    // translationY 20 goes to 0 and 40 goes to 64.
                    if (scrollDown || scrollUp) {
                        animateTranslationTo(child, 0f)
                    } else {
                        animateTranslationTo(child, getBottomOffset(child))
                    }
                }
            }
        }

        // The delay lets a following scroll cancel the snap before it runs.
        handler.postDelayed(finalHideRunnable, 500)
        hideRunnable = finalHideRunnable
    }

    private fun getBottomOffset(view: View): Float {
        // Until layout, height is 0, so the measured height is used instead.
        var offset: Float = if (view.isLaidOut) view.height.toFloat() else view.measuredHeight.toFloat()

        val marginLayoutParams = (view.layoutParams as? ViewGroup.MarginLayoutParams)

        if (marginLayoutParams != null) {
            offset += marginLayoutParams.bottomMargin
        }

        return offset
    }

    private fun animateTranslationTo(view: View, targetTranslationY: Float) {
        // No animation starts when the bar already rests at either end, so a bar at 0 that is
        // asked to hide stays where it is.
        if (view.translationY == 0f || view.translationY == getBottomOffset(view)) {
            return
        }

        cancelAnimation()

        val translationAnimator: ValueAnimator = ValueAnimator
            .ofFloat(view.translationY, targetTranslationY)
            .apply {
                interpolator = DecelerateInterpolator()
                addUpdateListener(
                    TranslationUpdateListener(view)
                )
            }

        // The animator is kept so cancelAnimation and the next scroll can stop it.
        animator = translationAnimator

        translationAnimator.start()
    }

    private fun cancelAnimation() {
        // A finished animator isn't cleared here; it stays referenced until it is replaced.
        if (animator != null && animator?.isRunning == true) {
            animator?.cancel()
            animator = null
        }
    }
}
