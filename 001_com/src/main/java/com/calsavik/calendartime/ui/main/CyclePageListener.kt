/*
 * Drives a repeating guide-page cycle. Each time the page animation ends, it advances a shared
 * index modulo the page count. If the activity is still alive, it then posts the held runnable
 * again on the main thread after the fixed delay.
 */
package com.calsavik.calendartime.ui.main

import android.animation.Animator
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.RefHolders
import com.calsavik.calendartime.ThreadUtils

class CyclePageListener(
    private val guideState: RefHolders.IntRef,
    private val pages: List<String>,
    private val activity: SplashGuideActivity,
    private val runnableHolder: RefHolders.Holder<Runnable?>,
    private val delay: Long
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // Wraps around: with 3 pages, index 2 becomes 0. An empty page list throws
        // ArithmeticException here.
        guideState.value = (guideState.value + 1) % pages.size
        val runnable = runnableHolder.value
        // The loop stops once the activity is no longer alive or the holder is cleared to null.
        if (ActivityStateUtil.isActivityAlive(activity) && runnable != null) {
            ThreadUtils.mainHandler.postDelayed(runnable, delay)
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
