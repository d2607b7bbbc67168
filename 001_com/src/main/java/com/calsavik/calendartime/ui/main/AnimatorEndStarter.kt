/*
 * Chains two animations: when the watched animation ends, the stored action runs first and the
 * given value animator is started next, so any setup the action does is in place before the next
 * animation begins.
 */
package com.calsavik.calendartime.ui.main

import android.animation.ValueAnimator
import kotlin.jvm.functions.Function0

class AnimatorEndStarter(
    private val action: Function0<Unit>,
    private val valueAnimator: ValueAnimator
) : android.animation.Animator.AnimatorListener {
    override fun onAnimationStart(animation: android.animation.Animator) = Unit

    override fun onAnimationEnd(animation: android.animation.Animator) {
        action.invoke()
        valueAnimator.start()
    }

    override fun onAnimationCancel(animation: android.animation.Animator) = Unit

    override fun onAnimationRepeat(animation: android.animation.Animator) = Unit
}
