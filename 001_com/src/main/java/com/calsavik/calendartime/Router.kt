package com.calsavik.calendartime

/** The entry callers use to open an in-app route "zjzy://ui/<action>[/params]"; ActionResponder does the work. */
object Router {
    fun parse(url: String?): ActionResponder? = ActionResponder.parse(url)
}
