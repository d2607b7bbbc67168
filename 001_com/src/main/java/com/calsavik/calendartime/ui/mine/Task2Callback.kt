/*
 * Saves the second slot's comma-separated task codes, rewrites that row's value text through
 * formatTask, and marks the fragment as changed.
 */
package com.calsavik.calendartime.ui.mine

import android.widget.TextView
import com.calsavik.calendartime.manager.SpManager

class Task2Callback(private val rightTxt: TextView, private val fragment: DayPushFragment) : Function1<String, Unit> {
    override fun invoke(task: String) {
        SpManager.setDayPushTask2(task)
        rightTxt.text = fragment.formatTask(task)
        fragment.dataChanged = true
    }
}
