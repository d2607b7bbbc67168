/*
 * Plays the three animators at the same time with a 300 ms duration each, starting when the
 * function is invoked.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator

class PlayTogetherAnimators(
    private val animatorSet: AnimatorSet,
    private val animator1: ObjectAnimator,
    private val animator2: ObjectAnimator,
    private val animator3: ObjectAnimator
) : () -> Unit {
    override fun invoke() {
        animatorSet.playTogether(animator1, animator2, animator3)
        animatorSet.setDuration(300)
        animatorSet.start()
    }
}
