package app.listeners

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import com.brivovel.quicksave.activity.HashTagActivity

/**
 * Removes the given view from chipGroup only after its animation ends, so it stays visible
 * throughout the animation.
 */
class ViewRemovingAnimationListener(
    private val activity: HashTagActivity, private val view: View
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        activity.chipGroup?.removeView(view)

    }

    override fun onAnimationStart(animation: Animation?) {

    }

}
