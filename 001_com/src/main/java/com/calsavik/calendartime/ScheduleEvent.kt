package com.calsavik.calendartime

/** A schedule changed; type says how ("update", "complete", ...). */
class ScheduleEvent {
    var type: String = ""
    var action: String
        get() = type
        set(value) {
            type = value
        }
}
