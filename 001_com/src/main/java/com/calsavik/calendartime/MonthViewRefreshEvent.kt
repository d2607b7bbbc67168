package com.calsavik.calendartime

/** Posted on EventBus when the month view must reload its data; [action] tells why ("update" after an edit, "" otherwise). */
class MonthViewRefreshEvent {
    var action: String = ""
}
