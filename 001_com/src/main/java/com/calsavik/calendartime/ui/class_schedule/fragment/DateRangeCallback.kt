package com.calsavik.calendartime.ui.class_schedule.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.CourseManager
import com.calsavik.calendartime.utils.CustomDialogUtils

class DateRangeCallback(
    private val rangeLayout: LinearLayout,
    private val placeholderView: TextView,
    private val beginText: TextView,
    private val endText: TextView,
    private val fragment: CourseAddFragment
) : CustomDialogUtils.ClassHourListener {

    override fun onClassHourSelected(dayBeginTxt: String, dayEndTxt: String) {
        // Show the range row and hide the placeholder once a range is chosen.
        rangeLayout.visibility = View.VISIBLE
        placeholderView.visibility = View.GONE
        beginText.text = dayBeginTxt
        endText.text = dayEndTxt
        // The start and end nodes are looked up from the chosen text against classNumberOfDay, so
        // they change if the per-day class count changes.
        fragment.dayBeginNode = CourseManager.INSTANCE.findDayOfClassHour(
            fragment.classNumberOfDay,
            dayBeginTxt
        )
        fragment.dayEndNode = CourseManager.INSTANCE.findDayOfClassHour(
            fragment.classNumberOfDay,
            dayEndTxt
        )
    }
}
