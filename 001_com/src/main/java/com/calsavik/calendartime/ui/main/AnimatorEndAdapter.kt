/*
 * Runs the stored action when an animation ends; start, cancel and repeat keep the adapter's empty
 * defaults.
 */
package com.calsavik.calendartime.ui.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.jvm.functions.Function0

class AnimatorEndAdapter(
    private val action: Function0<Unit>
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        action.invoke()
    }
}
