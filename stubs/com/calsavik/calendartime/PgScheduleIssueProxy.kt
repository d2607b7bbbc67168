// Stands in for the Flutter pigeon proxy of the CRM issue calendars ("assigned", "co", "participated"); no Flutter engine runs here.
package com.calsavik.calendartime

import com.calsavik.calendartime.flutter.api.PgCalendarEvent

class PgScheduleIssueProxy private constructor() {
    /** Whether an issue calendar syncs both ways; none is linked here. */
    fun hasBidirectionalData(): Boolean = false

    /** The issue events of one calendar type in [start]..[end]; none without the Flutter side. */
    fun getCalendarEvents(start: Long, end: Long, calendarType: String, pageIndex: Int, callback: (Result<List<PgCalendarEvent>>) -> Unit) {
        callback(Result.success(emptyList()))
    }

    companion object {
        private val shared by lazy { PgScheduleIssueProxy() }

        @JvmStatic
        fun getInstance(): PgScheduleIssueProxy = shared
    }
}
