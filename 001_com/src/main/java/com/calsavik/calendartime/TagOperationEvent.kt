package com.calsavik.calendartime

/** A tag was added/changed (action) — addTime identifies it. */
class TagOperationEvent {
    var action: String = ""
    var addTime: String? = null
}
