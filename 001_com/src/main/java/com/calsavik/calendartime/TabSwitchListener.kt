package com.calsavik.calendartime

/** A page with inner tabs that can be switched to a tab by its name. */
interface TabSwitchListener {
    fun selectTab(tabName: String)
}
