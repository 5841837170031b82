package app.view.animation

import android.animation.ValueAnimator
import android.view.View

/** Moves the view along Y as the animator runs. */
class TranslationUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.translationY = animation.animatedValue as Float
    }
}
