package com.calsavik.calendartime

import com.calsavik.calendartime.app.ZjzyApplication

/** The term a new timetable starts in: its start day (AppSettings.getDefaultTermDates) and its half-year label (autumn = last term, spring = next term). */
object NumberFormatter {
    class Term(val value: Long, val termText: String)

    val current: Term
        get() {
            val begin = AppSettings.getDefaultTermDates().second
            val autumn = org.joda.time.LocalDate(begin).monthOfYear == 9
            return Term(begin, ZjzyApplication.getContext().getString(if (autumn) R.string.text_last_term else R.string.text_next_term))
        }
}
