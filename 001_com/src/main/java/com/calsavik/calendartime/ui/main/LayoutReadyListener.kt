/*
 * Waits for a global layout pass, then shows the first splash dialog after a delay taken from a
 * shared long holder, but only if the activity is still alive. The listener unregisters itself
 * from the main pager's observer on its first callback, so that pager's later layouts do not queue
 * more shows.
 */
package com.calsavik.calendartime.ui.main

import android.view.ViewTreeObserver
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefHolders
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.widget.NoHorScrollViewPager

internal class LayoutReadyListener(
    private val state: RefHolders.LongRef,
    private val activity:MainActivity
) :ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // The delay is read from state at layout time, so changes made to it before the first
        // layout still apply.
        ThreadUtils.postDelayed({
            dispatchWhenReady(activity)
        }, state.value)
        activity.findViewById<NoHorScrollViewPager>(R.id.mMainContain)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    companion object {
        fun dispatchWhenReady(activity: MainActivity) {
            // Guards against the activity finishing during the delay.
            if (ActivityStateUtil.isActivityAlive(activity)) {
                SplashDialogManager.INSTANCE.showFirstDialog(activity)
            }
        }
    }
}
