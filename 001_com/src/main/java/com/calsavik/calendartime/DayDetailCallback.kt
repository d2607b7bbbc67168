package com.calsavik.calendartime

import com.calsavik.calendartime.ui.progress.fragment.MonthViewDayDetailFragment

/** The month-view day detail dialog as its day pages see it: the selected day and page removal. */
interface DayDetailCallback {
    fun getSelectedTime(): Long
    fun onFragmentRemoved(frg: MonthViewDayDetailFragment)
}
