package com.calsavik.calendartime

/**
 * Posted on EventBus when a page closes, naming it by its class's simple name, so the page that
 * opened it can refresh (e.g. the notification settings after the notification detail page).
 */
class RemoveEvent {
    var fragmentName: String = ""
        private set

    fun setName(name: String) {
        fragmentName = name
    }
}
