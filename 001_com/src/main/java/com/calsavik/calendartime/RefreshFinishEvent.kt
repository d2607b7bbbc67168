package com.calsavik.calendartime

/** Posted on EventBus when a pull-to-refresh sync ended; the error text is empty on success. */
class RefreshFinishEvent(private val error: String = "") {
    fun getError(): String = error
}
