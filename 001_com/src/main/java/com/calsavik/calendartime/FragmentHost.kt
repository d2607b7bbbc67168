package com.calsavik.calendartime

import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog

/** The four-quadrant page as seen by its quadrant lists: the add dialog for its date range, a full refresh, the range in use. */
interface FragmentHost {
    fun createAddDialog(): BottomScheduleCreateDialog
    fun refreshPage()
    fun currentDateType(): DateRangeType
}
