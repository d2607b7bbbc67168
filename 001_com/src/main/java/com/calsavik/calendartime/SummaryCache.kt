package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.bean.Max2023SchduleBean

/** The year's schedule figures (ScheduleDao.max2023Schedule) kept while the summary pages are built; reset when the summary opens. */
object SummaryCache {
    var year: Max2023SchduleBean? = null

    fun reset() {
        year = null
    }
}
