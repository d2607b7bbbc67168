/*
 * When invoked, plays the three animators together for 200 ms each. It empties the caller's
 * animator list before starting; the three given animators are not touched by that clear.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

class PlayThenClear(
    private val animatorSet: AnimatorSet,
    private val animator1: ObjectAnimator,
    private val animator2: ObjectAnimator,
    private val animator3: ObjectAnimator,
    private val animators: MutableList<Animator>
) : () -> Unit {
    override fun invoke() {
        animatorSet.playTogether(animator1, animator2, animator3)
        animators.clear()
        animatorSet.duration = 200
        animatorSet.start()
    }
}
