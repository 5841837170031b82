/*
 * Removes the given view from the CloudSyncFragment's chip group once its animation ends; start
 * and repeat events do nothing.
 */
package app.ui

import android.view.View
import android.view.animation.Animation

class ViewRemovalListener(val owner: CloudSyncFragment, val view: View) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        owner.chipGroup?.removeView(view)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
