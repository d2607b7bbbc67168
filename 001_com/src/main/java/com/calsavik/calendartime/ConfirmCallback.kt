package com.calsavik.calendartime

/** Answer of the delete/move dialog of a repeating schedule: only this occurrence, or the series (isAfter: this and the following ones). */
interface ConfirmCallback {
    fun onDeleteOne() {}
    fun onDeleteAll(isAfter: Boolean) {}
}
