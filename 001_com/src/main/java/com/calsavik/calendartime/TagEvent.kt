package com.calsavik.calendartime

/** A tag list change (type/action "delete", ...) for the tag with addTime / className, from source. */
class TagEvent {
    var type: String? = null
    /** The same value as type; posters set type, the label page reads action. */
    var action: String?
        get() = type
        set(value) { type = value }
    var addTime: String? = null
    var className: String? = null
    var source: String? = null
}
