package com.calsavik.calendartime

/** Schedule lists should reload; action tells why ("delete", "deleteAll", ...). */
class ScheduleRefreshEvent {
    var action: String = ""
}
