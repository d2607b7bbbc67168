/*
 * When invoked, makes animator1 start after animator2 ends, with a 300 ms duration applied to each
 * child.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.animation.AnimatorSet
import android.animation.ValueAnimator

class PlayChainedAnimators(
    private val animatorSet: AnimatorSet,
    private val animator1: ValueAnimator,
    private val animator2: ValueAnimator
) : () -> Unit {
    override fun invoke() {
        animatorSet.play(animator1).after(animator2)
        animatorSet.duration = 300
        animatorSet.start()
    }
}
