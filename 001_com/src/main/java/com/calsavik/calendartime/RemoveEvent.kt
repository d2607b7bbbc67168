package com.calsavik.calendartime

/** Posted when a page goes away; [fragmentName] is its class's simple name. */
class RemoveEvent {
    var fragmentName: String = ""
}
