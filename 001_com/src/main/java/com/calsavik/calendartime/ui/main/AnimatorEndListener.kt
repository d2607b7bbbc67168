/*
 * Implements the full animator listener so that only the end callback does work, by invoking the
 * stored action; start, cancel and repeat return without effect.
 */
package com.calsavik.calendartime.ui.main

import kotlin.jvm.functions.Function0

class AnimatorEndListener(
    private val action: Function0<Unit>
) : android.animation.Animator.AnimatorListener {
    override fun onAnimationStart(animation: android.animation.Animator) = Unit

    /**
     * Android also calls this after a cancel, so the action runs whether the animation finished or
     * was cancelled.
     */
    override fun onAnimationEnd(animation: android.animation.Animator) {
        action.invoke()
    }

    override fun onAnimationCancel(animation: android.animation.Animator) = Unit

    override fun onAnimationRepeat(animation: android.animation.Animator) = Unit
}
