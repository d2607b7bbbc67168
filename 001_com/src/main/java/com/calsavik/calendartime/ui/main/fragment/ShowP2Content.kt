/*
 * When invoked, plays all animators together with an overshoot interpolator and makes p2Content
 * visible right after starting, not when the animation ends.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout

class ShowP2Content(
    private val animatorSet: AnimatorSet,
    private val animators: List<Animator>,
    private val p2Content: RelativeLayout
) : () -> Unit {
    override fun invoke() {
        animatorSet.playTogether(animators)
        animatorSet.interpolator = OvershootInterpolator()
        animatorSet.start()
        p2Content.visibility = View.VISIBLE
    }
}
