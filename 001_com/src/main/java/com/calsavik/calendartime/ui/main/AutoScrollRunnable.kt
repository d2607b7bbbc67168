/*
 * Scrolls the list sideways by the activity's step count, then posts itself again 16 ms later, so
 * it repeats until it is removed from the handler.
 */
package com.calsavik.calendartime.ui.main

import androidx.recyclerview.widget.RecyclerView

internal class AutoScrollRunnable(
    private val recyclerView: RecyclerView,
    private val activity: SplashGuideActivity
) : Runnable {

    override fun run() {
        recyclerView.scrollBy(SplashGuideActivity.getStepCount(activity), 0)
        SplashGuideActivity.getHandler(activity)?.postDelayed(this, 16)
    }
}
