package com.calsavik.calendartime

/** A schedule changed; type says how ("update", "complete", ...). */
class ScheduleEvent {
    var type: String = ""
    /** The page that posted it, so that page can skip its own event. */
    var from: String? = null
    /** For a birthday change: whether it has a reminder on. */
    var remindFlag: Boolean = false
    var action: String
        get() = type
        set(value) {
            type = value
        }
}
