/*
 * Implements all three animation callbacks as no-ops, for callers that must pass a listener but
 * need no events.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.view.animation.Animation

/** 空动画监听器。 */
class EmptyAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
