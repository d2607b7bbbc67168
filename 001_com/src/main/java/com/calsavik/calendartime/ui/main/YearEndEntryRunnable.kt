/*
 * Makes the draggable year-end entry visible when the manager allows it, then always asks the
 * manager to show year end for the activity.
 */
package com.calsavik.calendartime.ui.main

import android.view.View
import com.calsavik.calendartime.R
import com.calsavik.calendartime.YearEndManager
import com.calsavik.calendartime.widget.DraggableFrameLayout

class YearEndEntryRunnable(private val activity: MainActivity):Runnable {
    override fun run() {
        val instance = YearEndManager.instance
        if (instance.shouldShowEntry()) {
            activity.findViewById<DraggableFrameLayout>(R.id.yearEndEntry)!!.visibility = View.VISIBLE
        }
        instance.showYearEnd(activity)
    }

}
