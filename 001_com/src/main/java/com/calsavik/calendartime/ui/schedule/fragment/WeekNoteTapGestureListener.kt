/*
 * Handles single taps on a week-note item. Type 7 opens the week summary, and any other type
 * starts adding a schedule on the item's date.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.view.GestureDetector
import android.view.MotionEvent
import java.util.Date

class WeekNoteTapGestureListener(
    private val type: Int,
    private val fragment: ItemWeekNoteFragment,
    private val itemDate: Date
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (type == 7) {
            fragment.onWeekSummaryClick()
        } else {
            fragment.forwardAddSchedule(itemDate)
        }
        // Returning false reports the tap as not consumed by this listener.
        return false
    }
}
