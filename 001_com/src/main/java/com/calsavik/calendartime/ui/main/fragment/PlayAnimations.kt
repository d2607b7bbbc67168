/*
 * When invoked, starts every animator in the list at once on the given set.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.animation.Animator
import android.animation.AnimatorSet

class PlayAnimations(private val animatorSet: AnimatorSet, private val animators: List<Animator>) : () -> Unit {
    override fun invoke() {
        animatorSet.playTogether(animators)
        animatorSet.start()
    }
}
