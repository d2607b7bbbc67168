/*
 * Wraps an optional lambda as an animation listener that runs it only when the animation ends; a
 * null lambda makes this a no-op.
 */
package com.calsavik.calendartime.ui.mine

import android.view.animation.Animation

internal class AnimationEndCallback(
    private val callback: (() -> Unit)?
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        callback?.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
