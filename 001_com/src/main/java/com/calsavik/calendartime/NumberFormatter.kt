package com.calsavik.calendartime

import com.calsavik.calendartime.app.ZjzyApplication

/** The class timetable's term calendar: which half of the school year today is in, and its usual start day. */
object NumberFormatter {
    /** A half of the school year: [termText] is R.string.text_last_term (the autumn half) or text_next_term (the spring half); [value] is its usual start day. */
    class Term(val termText: String, val value: Long)

    /** The half of the school year today falls in (see AppSettings.getDefaultTermDates). */
    val current: Term
        get() {
            val start = AppSettings.getDefaultTermDates().second
            val autumn = org.joda.time.DateTime(start).monthOfYear == 9
            return Term(ZjzyApplication.getContext().getString(if (autumn) R.string.text_last_term else R.string.text_next_term), start)
        }
}
