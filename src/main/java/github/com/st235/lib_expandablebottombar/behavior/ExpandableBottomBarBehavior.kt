package github.com.st235.lib_expandablebottombar.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/**
 * Anchors any Snackbar in the same CoordinatorLayout to the top edge of this bar so the Snackbar
 * does not cover it.
 */
open class ExpandableBottomBarBehavior<V: View> : CoordinatorLayout.Behavior<V> {
    constructor() : super()

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Anchors a Snackbar here and returns false: the anchor makes the Snackbar depend on this bar,
     * so depending on it back would be a cycle, which CoordinatorLayout refuses.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        onDependentViewChanged(parent, child, dependency)
        return false
    }

    /**
     * Always returns false, even after changing the Snackbar's params, because this view itself is
     * never moved or resized here.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (dependency !is Snackbar.SnackbarLayout) {
            return false
        }

        val params = dependency.layoutParams

        if (params is CoordinatorLayout.LayoutParams) {
            val snackParams = params as CoordinatorLayout.LayoutParams

            val viewId: Int = child.id

            snackParams.anchorId = viewId
            snackParams.anchorGravity = Gravity.TOP
            snackParams.gravity = Gravity.TOP

            dependency.layoutParams = snackParams
        }

        return false
    }
}
