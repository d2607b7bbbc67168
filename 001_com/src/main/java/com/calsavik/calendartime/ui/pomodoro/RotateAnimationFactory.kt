/*
 * Creates a new spinning animation on each call, which turns a view endlessly at constant speed
 * about its own centre.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import kotlin.jvm.internal.Lambda

internal object RotateAnimationFactory : Lambda<RotateAnimation>(0), Function0<RotateAnimation> {
        override fun invoke(): RotateAnimation {
            // Endless rotation around the view's own centre
            val animation = RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            // One full turn takes 8 seconds.
            animation.setDuration(8000L)
            // Repeats forever, so the animation only stops when cancelled.
            animation.setRepeatCount(Animation.INFINITE)
            animation.setRepeatMode(Animation.RESTART)
            // A linear interpolator keeps the speed even, so the jump from 360 back to 0 on
            // restart is not visible.
            animation.setInterpolator(LinearInterpolator())
            animation.setAnimationListener(EmptyAnimationListener())
            return animation
        }
    }
