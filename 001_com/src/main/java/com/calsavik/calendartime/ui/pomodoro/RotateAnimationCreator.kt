/*
 * Builds a new rotation animation on each call. It turns a view once around its own centre every
 * 8000 ms at constant speed and repeats from 0 degrees without end.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

object RotateAnimationCreator : Function0<RotateAnimation> {
    /**
     * Pivot values of 0.5 relative to self place the pivot at the view's centre.
     */
    override fun invoke() = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 8000
        repeatCount = Animation.INFINITE
        repeatMode = Animation.RESTART
        interpolator = LinearInterpolator()
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }
}
